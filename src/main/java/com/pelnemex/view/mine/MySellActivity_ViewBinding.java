/*
 * Connects MySellActivity's annotated fields to views in its layout and routes taps to its onclick
 * method. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Four views get a debounced click listener and are also kept in private
 * fields so unbind can detach those listeners. The title row and the list are only looked up and
 * cast. unbind may be called once, after which the activity's view fields are null.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MySellActivity_ViewBinding implements Unbinder {
  private MySellActivity target;

  private View view7f0800ed;

  private View view7f080415;

  private View view7f08007b;

  private View view7f080414;

  public MySellActivity_ViewBinding(MySellActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MySellActivity_ViewBinding(MySellActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout. The quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    // Kept so unbind can remove this listener. The same steps repeat for the three status tabs
    // below.
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.solding, "field 'solding' and method 'onclick'");
    target.solding = Utils.castView(view, R.id.solding, "field 'solding'", TextView.class);
    view7f080415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.be_sold, "field 'beSold' and method 'onclick'");
    target.beSold = Utils.castView(view, R.id.be_sold, "field 'beSold'", TextView.class);
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sold_out, "field 'soldOut' and method 'onclick'");
    target.soldOut = Utils.castView(view, R.id.sold_out, "field 'soldOut'", TextView.class);
    view7f080414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rvSell = Utils.findRequiredViewAsType(source, R.id.rv_sell, "field 'rvSell'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySellActivity target = this.target;
    // A second unbind fails here, before it can dereference the listener fields that the first
    // call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.solding = null;
    target.beSold = null;
    target.soldOut = null;
    target.llTitle = null;
    target.rvSell = null;

    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f080415.setOnClickListener(null);
    view7f080415 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080414.setOnClickListener(null);
    view7f080414 = null;
  }
}
