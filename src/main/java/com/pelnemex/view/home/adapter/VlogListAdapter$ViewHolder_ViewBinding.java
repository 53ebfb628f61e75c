/*
 * Looks up the three views of a vlog list row by id and stores them in the holder's fields. On
 * unbind it sets those fields back to null so the holder stops referencing the row's views.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class VlogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null afterwards, which marks the binding as released.
   */
  private VlogListAdapter.ViewHolder target;

  public VlogListAdapter$ViewHolder_ViewBinding(VlogListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so a layout lacking one of these ids fails when the row is created.
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.seeNum = Utils.findRequiredViewAsType(source, R.id.see_num, "field 'seeNum'", TextView.class);
    target.ivVlog = Utils.findRequiredViewAsType(source, R.id.iv_vlog, "field 'ivVlog'", ImageView.class);
  }

  @Override
  public void unbind() {
    VlogListAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChecked = null;
    target.seeNum = null;
    target.ivVlog = null;
  }
}
