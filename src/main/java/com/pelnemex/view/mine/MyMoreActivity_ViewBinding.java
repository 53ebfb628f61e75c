/*
 * Wires MyMoreActivity to its layout. The constructor looks up seven views into the activity's
 * fields and attaches a debouncing click listener to each of 33 more views, and every listener
 * forwards to target.onclick. Every lookup is required, so a layout missing any of these ids fails
 * when binding rather than later. The clickable views are also kept in this object's own fields
 * because unbind needs them to detach the listeners. Construction comes before unbind, and unbind
 * may run only once.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

/**
 * Implements ButterKnife's Unbinder, so the code that created it can release every binding through
 * a single unbind call.
 */
public class MyMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private MyMoreActivity target;

  /**
   * Kept only so unbind can remove the listener set on the finish view; each view field below
   * exists for the same reason.
   */
  private View viewFinish;

  /**
   * The Ic group holds three Iv/Tv pairs, numbered 1 to 3, and all six call the same onclick.
   */
  private View viewIcIv1;

  private View viewIcTv1;

  private View viewIcIv2;

  private View viewIcTv2;

  private View viewIcIv3;

  private View viewIcTv3;

  /**
   * The Fc group holds two Iv/Tv pairs.
   */
  private View viewFcIv1;

  private View viewFcTv1;

  private View viewFcIv2;

  private View viewFcTv2;

  /**
   * The Pc group holds five Iv/Tv pairs, numbered 1 to 5.
   */
  private View viewPcIv1;

  private View viewPcTv1;

  private View viewPcIv2;

  private View viewPcTv2;

  private View viewPcIv3;

  private View viewPcTv3;

  private View viewPcIv4;

  private View viewPcTv4;

  private View viewPcIv5;

  private View viewPcTv5;

  /**
   * The Cc group holds six Iv/Tv pairs, numbered 1 to 6, which is the largest group here.
   */
  private View viewCcIv1;

  private View viewCcTv1;

  private View viewCcIv2;

  private View viewCcTv2;

  private View viewCcIv3;

  private View viewCcTv3;

  private View viewCcIv4;

  private View viewCcTv4;

  private View viewCcIv5;

  private View viewCcTv5;

  private View viewCcIv6;

  private View viewCcTv6;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set,
   * or the required lookups below throw.
   */
  public MyMoreActivity_ViewBinding(MyMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly; every id used below must be found somewhere under source.
   */
  public MyMoreActivity_ViewBinding(final MyMoreActivity target, View source) {
    this.target = target;

    // A scratch variable reused by every click block: each block assigns it, copies it into its
    // own field, then sets the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming "field 'title'", if the id is
    // absent, and it also throws if the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // These six containers are only assigned to the activity; none of them gets a listener here.
    target.identityCons = Utils.findRequiredViewAsType(source, R.id.identityCons, "field 'identityCons'", ConstraintLayout.class);
    target.financialCons = Utils.findRequiredViewAsType(source, R.id.financialCons, "field 'financialCons'", ConstraintLayout.class);
    target.propertyCons = Utils.findRequiredViewAsType(source, R.id.propertyCons, "field 'propertyCons'", ConstraintLayout.class);
    target.propertyCons2 = Utils.findRequiredViewAsType(source, R.id.propertyCons2, "field 'propertyCons2'", ConstraintLayout.class);
    target.comprehensiveCons = Utils.findRequiredViewAsType(source, R.id.comprehensiveCons, "field 'comprehensiveCons'", ConstraintLayout.class);
    target.comprehensiveCons2 = Utils.findRequiredViewAsType(source, R.id.comprehensiveCons2, "field 'comprehensiveCons2'", ConstraintLayout.class);
    // The "method 'onclick'" text only feeds the error message thrown when the finish id is
    // absent.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onclick'");
    viewFinish = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // burst of taps reaches onclick once, even when the taps land on different views in this
    // group.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 33 listeners pass only the clicked view, so onclick has to inspect v to tell the
        // sources apart; a new view added here needs matching handling there.
        target.onclick(v);
      }
    });
    // Each following block repeats the finish pattern for one id; their order only decides which
    // missing id is reported first.
    view = Utils.findRequiredView(source, R.id.icIv1, "method 'onclick'");
    viewIcIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icTv1, "method 'onclick'");
    viewIcTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icIv2, "method 'onclick'");
    viewIcIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icTv2, "method 'onclick'");
    viewIcTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icIv3, "method 'onclick'");
    viewIcIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icTv3, "method 'onclick'");
    viewIcTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The Fc views are bound the same way, ending with fcTv2.
    view = Utils.findRequiredView(source, R.id.fcIv1, "method 'onclick'");
    viewFcIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fcTv1, "method 'onclick'");
    viewFcTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fcIv2, "method 'onclick'");
    viewFcIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fcTv2, "method 'onclick'");
    viewFcTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The Pc views follow, from pcIv1 to pcTv5.
    view = Utils.findRequiredView(source, R.id.pcIv1, "method 'onclick'");
    viewPcIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcTv1, "method 'onclick'");
    viewPcTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcIv2, "method 'onclick'");
    viewPcIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcTv2, "method 'onclick'");
    viewPcTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcIv3, "method 'onclick'");
    viewPcIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcTv3, "method 'onclick'");
    viewPcTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcIv4, "method 'onclick'");
    viewPcIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcTv4, "method 'onclick'");
    viewPcTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcIv5, "method 'onclick'");
    viewPcIv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcTv5, "method 'onclick'");
    viewPcTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The Cc views come last, from ccIv1 to ccTv6.
    view = Utils.findRequiredView(source, R.id.ccIv1, "method 'onclick'");
    viewCcIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccTv1, "method 'onclick'");
    viewCcTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccIv2, "method 'onclick'");
    viewCcIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccTv2, "method 'onclick'");
    viewCcTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccIv3, "method 'onclick'");
    viewCcIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccTv3, "method 'onclick'");
    viewCcTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccIv4, "method 'onclick'");
    viewCcIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccTv4, "method 'onclick'");
    viewCcTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccIv5, "method 'onclick'");
    viewCcIv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccTv5, "method 'onclick'");
    viewCcTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccIv6, "method 'onclick'");
    viewCcIv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccTv6, "method 'onclick'");
    viewCcTv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity's bound fields, detaches every listener and
   * drops every stored view.
   */
  @Override
  public void unbind() {
    MyMoreActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Nulling the activity's fields removes its references to the old view tree, so stale views
    // are not used after unbind.
    target.title = null;
    target.identityCons = null;
    target.financialCons = null;
    target.propertyCons = null;
    target.propertyCons2 = null;
    target.comprehensiveCons = null;
    target.comprehensiveCons2 = null;

    // Each listener captures target, so removing it stops the view from keeping the activity
    // reachable; the views are then released in the same order the constructor bound them.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewIcIv1.setOnClickListener(null);
    viewIcIv1 = null;
    viewIcTv1.setOnClickListener(null);
    viewIcTv1 = null;
    viewIcIv2.setOnClickListener(null);
    viewIcIv2 = null;
    viewIcTv2.setOnClickListener(null);
    viewIcTv2 = null;
    viewIcIv3.setOnClickListener(null);
    viewIcIv3 = null;
    viewIcTv3.setOnClickListener(null);
    viewIcTv3 = null;
    viewFcIv1.setOnClickListener(null);
    viewFcIv1 = null;
    viewFcTv1.setOnClickListener(null);
    viewFcTv1 = null;
    viewFcIv2.setOnClickListener(null);
    viewFcIv2 = null;
    viewFcTv2.setOnClickListener(null);
    viewFcTv2 = null;
    viewPcIv1.setOnClickListener(null);
    viewPcIv1 = null;
    viewPcTv1.setOnClickListener(null);
    viewPcTv1 = null;
    viewPcIv2.setOnClickListener(null);
    viewPcIv2 = null;
    viewPcTv2.setOnClickListener(null);
    viewPcTv2 = null;
    viewPcIv3.setOnClickListener(null);
    viewPcIv3 = null;
    viewPcTv3.setOnClickListener(null);
    viewPcTv3 = null;
    viewPcIv4.setOnClickListener(null);
    viewPcIv4 = null;
    viewPcTv4.setOnClickListener(null);
    viewPcTv4 = null;
    viewPcIv5.setOnClickListener(null);
    viewPcIv5 = null;
    viewPcTv5.setOnClickListener(null);
    viewPcTv5 = null;
    viewCcIv1.setOnClickListener(null);
    viewCcIv1 = null;
    viewCcTv1.setOnClickListener(null);
    viewCcTv1 = null;
    viewCcIv2.setOnClickListener(null);
    viewCcIv2 = null;
    viewCcTv2.setOnClickListener(null);
    viewCcTv2 = null;
    viewCcIv3.setOnClickListener(null);
    viewCcIv3 = null;
    viewCcTv3.setOnClickListener(null);
    viewCcTv3 = null;
    viewCcIv4.setOnClickListener(null);
    viewCcIv4 = null;
    viewCcTv4.setOnClickListener(null);
    viewCcTv4 = null;
    viewCcIv5.setOnClickListener(null);
    viewCcIv5 = null;
    viewCcTv5.setOnClickListener(null);
    viewCcTv5 = null;
    viewCcIv6.setOnClickListener(null);
    viewCcIv6 = null;
    viewCcTv6.setOnClickListener(null);
    // After this line every field of this object is null, and the binder cannot be used again.
    viewCcTv6 = null;
  }
}
