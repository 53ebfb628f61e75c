/*
 * Finds the year text view of a YearMoneyAdapter row by id for the holder and clears it again on
 * unbind.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class YearMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YearMoneyAdapter.ViewHolder target;

  public YearMoneyAdapter$ViewHolder_ViewBinding(YearMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if the layout lacks this id or it is not a TextView.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    YearMoneyAdapter.ViewHolder target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
  }
}
