/*
 * Fills the six view fields of a SellListAdapter.ViewHolder by looking each one up by resource id
 * in the row view, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name plus the suffix.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SellListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SellListAdapter.ViewHolder target;

  public SellListAdapter$ViewHolder_ViewBinding(SellListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // class. Note that tvPrice comes from tv_price_more.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTitleMore = Utils.findRequiredViewAsType(source, R.id.tv_title_more, "field 'tvTitleMore'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_more, "field 'tvPrice'", TextView.class);
    target.tvOwnerMore = Utils.findRequiredViewAsType(source, R.id.tv_owner_more, "field 'tvOwnerMore'", TextView.class);
    target.tvTimeMore = Utils.findRequiredViewAsType(source, R.id.tv_time_more, "field 'tvTimeMore'", TextView.class);
    target.tvTypeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_type_bqzp, "field 'tvTypeBqzp'", TextView.class);
  }

  @Override
  public void unbind() {
    SellListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, the holder no longer references the row's views.
    target.ivMore = null;
    target.tvTitleMore = null;
    target.tvPrice = null;
    target.tvOwnerMore = null;
    target.tvTimeMore = null;
    target.tvTypeBqzp = null;
  }
}
