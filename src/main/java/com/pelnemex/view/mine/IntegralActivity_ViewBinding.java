/*
 * Binds the points list and balance text of an IntegralActivity from a root view. Clicks on the
 * close icon, the details entry and the exchange-list entry are routed to the activity's onClick.
 * These three clickable views are held only so unbind can detach their listeners. unbind clears
 * everything and throws if it is run twice.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Held only for listener removal. These views are not stored in any activity field.
   */
  private View view7f0801f8;

  private View view7f0801f7;

  private View view7f0800cd;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.inegralRecy = Utils.findRequiredViewAsType(source, R.id.inegral_recy, "field 'inegralRecy'", PullLoadMoreRecyclerView.class);
    target.inegralPriceTv = Utils.findRequiredViewAsType(source, R.id.inegral_price_tv, "field 'inegralPriceTv'", TextView.class);
    // Looked up only for the click binding, so the view is neither cast nor assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.integral_finish_iv, "method 'onClick'");
    view7f0801f8 = view;
    // The debouncing listener drops a click that follows another too quickly, before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_deail, "method 'onClick'");
    view7f0801f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeList, "method 'onClick'");
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inegralRecy = null;
    target.inegralPriceTv = null;

    // Removing the listeners stops these views from referencing the activity through the anonymous
    // listeners.
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801f7.setOnClickListener(null);
    view7f0801f7 = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
  }
}
