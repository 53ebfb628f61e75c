package com.pelnemex.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class TxSuccessActivity_ViewBinding implements Unbinder {
  private TxSuccessActivity target;

  /**
   * Kept only so unbind can detach the back_layout listener; the field names are used as they
   * stand.
   */
  private View view7f080068;

  private View view7f080512;

  private View view7f0804c6;

  public TxSuccessActivity_ViewBinding(TxSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxSuccessActivity_ViewBinding(final TxSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view once; castView then checks its type for the field, and the
    // same view also receives the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view7f080068 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view to onclick so its id picks the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Field only, with no listener, because title_layout has no click handler.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_order, "field 'tvSeeOrder' and method 'onclick'");
    target.tvSeeOrder = Utils.castView(view, R.id.tv_see_order, "field 'tvSeeOrder'", TextView.class);
    view7f080512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onclick'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view7f0804c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleLayout = null;
    target.tvSeeOrder = null;
    target.tvBackHome = null;

    // Removing each listener drops the anonymous classes that hold target, so the views no longer
    // reference the activity after unbind.
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080512.setOnClickListener(null);
    view7f080512 = null;
    view7f0804c6.setOnClickListener(null);
    view7f0804c6 = null;
  }
}
