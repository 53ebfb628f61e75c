/*
 * Connects SellDetailsActivity's view fields to the views in its window and later clears them
 * again. The one-argument constructor uses the activity's decor view as the search root, and the
 * two-argument one does the lookups. Each lookup throws if an id is absent or the view has the
 * wrong type. unbind drops every view reference so the activity no longer holds its views, and it
 * can succeed only once.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SellDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SellDetailsActivity target;

  public SellDetailsActivity_ViewBinding(SellDetailsActivity target) {
    // Searching from the decor view covers the activity's whole window, so any view in its layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SellDetailsActivity_ViewBinding(SellDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the quoted
    // text names the field in that error.
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivDetailsBq = Utils.findRequiredViewAsType(source, R.id.iv_details_bq, "field 'ivDetailsBq'", ImageView.class);
    target.tvTitleBqzp = Utils.findRequiredViewAsType(source, R.id.tv_title_bqzp, "field 'tvTitleBqzp'", TextView.class);
    target.tvTypeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_type_bqzp, "field 'tvTypeBqzp'", TextView.class);
    target.tvIntroductionBqzp = Utils.findRequiredViewAsType(source, R.id.tv_introduction_bqzp, "field 'tvIntroductionBqzp'", TextView.class);
    target.tvMoneyBqzp = Utils.findRequiredViewAsType(source, R.id.tv_money_bqzp, "field 'tvMoneyBqzp'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAddressBq = Utils.findRequiredViewAsType(source, R.id.tv_address_bq, "field 'tvAddressBq'", TextView.class);
    target.tvCzTimesBq = Utils.findRequiredViewAsType(source, R.id.tv_cz_times_bq, "field 'tvCzTimesBq'", TextView.class);
    target.tvMsBq = Utils.findRequiredViewAsType(source, R.id.tv_ms_bq, "field 'tvMsBq'", TextView.class);
    target.tvIndateBq = Utils.findRequiredViewAsType(source, R.id.tv_indate_bq, "field 'tvIndateBq'", TextView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    target.tvSellMoney = Utils.findRequiredViewAsType(source, R.id.tv_sell_money, "field 'tvSellMoney'", TextView.class);
    target.gopay = Utils.findRequiredViewAsType(source, R.id.gopay, "field 'gopay'", Button.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SellDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referencing the activity.
    this.target = null;

    // Nulling each field releases the activity's hold on its views.
    target.closeImage = null;
    target.llTop = null;
    target.ivDetailsBq = null;
    target.tvTitleBqzp = null;
    target.tvTypeBqzp = null;
    target.tvIntroductionBqzp = null;
    target.tvMoneyBqzp = null;
    target.tvOwner = null;
    target.tvAuthorName = null;
    target.tvAddressBq = null;
    target.tvCzTimesBq = null;
    target.tvMsBq = null;
    target.tvIndateBq = null;
    target.tvTitleBottom = null;
    target.tvSellMoney = null;
    target.gopay = null;
    target.rlBottom = null;
  }
}
