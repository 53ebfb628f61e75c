/*
 * Binds the years_tv TextView of a YearListAdapter row holder when the holder is built, and nulls
 * it again on unbind.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class YearListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YearListAdapter.ViewHolder target;

  public YearListAdapter$ViewHolder_ViewBinding(YearListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.yearsTv = Utils.findRequiredViewAsType(source, R.id.years_tv, "field 'yearsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YearListAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearsTv = null;
  }
}
