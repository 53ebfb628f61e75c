/*
 * Looks up the six views of a ZsManageListAdapter row, including the status label, by id and
 * assigns them to the holder. unbind nulls them and releases the holder, and may run only once.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ZsManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings cleared.
   */
  private ZsManageListAdapter.ViewHolder target;

  public ZsManageListAdapter$ViewHolder_ViewBinding(ZsManageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the field name if the id is missing or the view type
    // differs, so mismatched layouts fail at holder creation.
    target.ivBqzp = Utils.findRequiredViewAsType(source, R.id.iv_bqzp, "field 'ivBqzp'", ImageView.class);
    target.tvTitleBqzp = Utils.findRequiredViewAsType(source, R.id.tv_title_bqzp, "field 'tvTitleBqzp'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvIntroductionBqzp = Utils.findRequiredViewAsType(source, R.id.tv_introduction_bqzp, "field 'tvIntroductionBqzp'", TextView.class);
    target.tvTimeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_time_bqzp, "field 'tvTimeBqzp'", TextView.class);
    target.tvTypeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_type_bqzp, "field 'tvTypeBqzp'", TextView.class);
  }

  @Override
  public void unbind() {
    ZsManageListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references lets the row's views be collected with the holder.
    target.ivBqzp = null;
    target.tvTitleBqzp = null;
    target.tvState = null;
    target.tvIntroductionBqzp = null;
    target.tvTimeBqzp = null;
    target.tvTypeBqzp = null;
  }
}
