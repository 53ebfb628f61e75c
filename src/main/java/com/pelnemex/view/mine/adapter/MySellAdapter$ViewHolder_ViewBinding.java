/*
 * Binds and releases the seven views of a listed-for-sale item row: cover image, title, owner,
 * date, tag, price and sell-down button. The constructor fills each holder field from the row view
 * by id, and unbind clears every field after forgetting the holder.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MySellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySellAdapter.ViewHolder target;

  @UiThread
  public MySellAdapter$ViewHolder_ViewBinding(MySellAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails when the layout has no view with the id or its class differs, and the message
    // names the field.
    target.itemImageId = Utils.findRequiredViewAsType(source, R.id.item_image_id, "field 'itemImageId'", ImageView.class);
    target.itemTitleId = Utils.findRequiredViewAsType(source, R.id.item_title_id, "field 'itemTitleId'", TextView.class);
    target.itemZhuQuanrenId = Utils.findRequiredViewAsType(source, R.id.item_zhu_quanren_id, "field 'itemZhuQuanrenId'", TextView.class);
    target.itemDataId = Utils.findRequiredViewAsType(source, R.id.item_data_id, "field 'itemDataId'", TextView.class);
    target.itemRuanjainBnt = Utils.findRequiredViewAsType(source, R.id.item_ruanjain_bnt, "field 'itemRuanjainBnt'", TextView.class);
    target.itemPriceId = Utils.findRequiredViewAsType(source, R.id.item_price_id, "field 'itemPriceId'", TextView.class);
    // The field name and the layout id differ here, so both must be changed together when either
    // one is renamed.
    target.itemSellDown = Utils.findRequiredViewAsType(source, R.id.item_sell_down_bnt, "field 'itemSellDown'", TextView.class);
  }

  @Override
  public void unbind() {
    MySellAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is set to null before clearing, a second unbind hits the check above and
    // throws.
    this.target = null;

    target.itemImageId = null;
    target.itemTitleId = null;
    target.itemZhuQuanrenId = null;
    target.itemDataId = null;
    target.itemRuanjainBnt = null;
    target.itemPriceId = null;
    target.itemSellDown = null;
  }
}
