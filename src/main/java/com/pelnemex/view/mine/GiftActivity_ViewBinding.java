/*
 * Connects GiftActivity's @BindView fields to the views of its layout, and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor accepts any root view. Every lookup is required: ButterKnife's Utils
 * throws when an id is absent or its view has another type, and the message names the field.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.youth.banner.Banner;

public class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  public GiftActivity_ViewBinding(GiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.giftBtn = Utils.findRequiredViewAsType(source, R.id.gift_btn, "field 'giftBtn'", TextView.class);
    target.giftFinishIv = Utils.findRequiredViewAsType(source, R.id.gift_finish_iv, "field 'giftFinishIv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvZhuaxiangjia = Utils.findRequiredViewAsType(source, R.id.tv_zhuaxiangjia, "field 'tvZhuaxiangjia'", TextView.class);
    target.bannerGift = Utils.findRequiredViewAsType(source, R.id.banner_gift, "field 'bannerGift'", Banner.class);
  }

  @Override
  public void unbind() {
    GiftActivity target = this.target;
    // A binding can be unbound only once. target is nulled first, so a second call throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftBtn = null;
    target.giftFinishIv = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvIntegral = null;
    target.tvOriginalPrice = null;
    target.tvZhuaxiangjia = null;
    target.bannerGift = null;
  }
}
