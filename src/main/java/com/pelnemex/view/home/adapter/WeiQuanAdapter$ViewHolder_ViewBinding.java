/*
 * Looks up the six views of a WeiQuanAdapter row by id and assigns them to the holder's fields.
 * unbind nulls the same six fields and releases the holder, and it may run only once.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class WeiQuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards signals the bindings were cleared.
   */
  private WeiQuanAdapter.ViewHolder target;

  public WeiQuanAdapter$ViewHolder_ViewBinding(WeiQuanAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here with the field name, so layout mismatches
    // surface when the holder is built.
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.ivBqzp = Utils.findRequiredViewAsType(source, R.id.iv_bqzp, "field 'ivBqzp'", ImageView.class);
    target.tvTitleBqzp = Utils.findRequiredViewAsType(source, R.id.tv_title_bqzp, "field 'tvTitleBqzp'", TextView.class);
    target.tvIntroductionBqzp = Utils.findRequiredViewAsType(source, R.id.tv_introduction_bqzp, "field 'tvIntroductionBqzp'", TextView.class);
    target.tvTimeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_time_bqzp, "field 'tvTimeBqzp'", TextView.class);
    target.tvTypeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_type_bqzp, "field 'tvTypeBqzp'", TextView.class);
  }

  @Override
  public void unbind() {
    WeiQuanAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the inflated views.
    target.ivChecked = null;
    target.ivBqzp = null;
    target.tvTitleBqzp = null;
    target.tvIntroductionBqzp = null;
    target.tvTimeBqzp = null;
    target.tvTypeBqzp = null;
  }
}
