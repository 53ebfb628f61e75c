/*
 * Looks up the price TextView in a PriceListAdapter row and assigns it to the holder, then clears
 * it again in unbind. The lookup throws if the id is missing or the view is not a TextView.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class PriceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PriceListAdapter.ViewHolder target;

  public PriceListAdapter$ViewHolder_ViewBinding(PriceListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
  }
}
