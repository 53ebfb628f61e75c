/*
 * Connects SellActivity's views for ButterKnife. close_image, cancel_sell and confirm_sell are
 * found, cast to their field types and given debouncing click listeners that all call onclick,
 * which switches on the view id. ll_top, rv_sell and rl_bottom are only assigned to fields. Each
 * required lookup throws if the layout lacks the id or the view has a different type. The
 * one-argument constructor binds against the window's decor view.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SellActivity_ViewBinding implements Unbinder {
  private SellActivity target;

  /**
   * The three clickable views are stored so that unbind can detach their listeners after clearing
   * the activity's fields.
   */
  private View view7f0800ed;

  private View view7f0800a8;

  private View view7f0800f7;

  public SellActivity_ViewBinding(SellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellActivity_ViewBinding(final SellActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.rvSell = Utils.findRequiredViewAsType(source, R.id.rv_sell, "field 'rvSell'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_sell, "field 'cancelSell' and method 'onclick'");
    target.cancelSell = Utils.castView(view, R.id.cancel_sell, "field 'cancelSell'", TextView.class);
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_sell, "field 'confirmSell' and method 'onclick'");
    target.confirmSell = Utils.castView(view, R.id.confirm_sell, "field 'confirmSell'", TextView.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SellActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of working on views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.llTop = null;
    target.rvSell = null;
    target.cancelSell = null;
    target.confirmSell = null;
    target.rlBottom = null;

    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
  }
}
