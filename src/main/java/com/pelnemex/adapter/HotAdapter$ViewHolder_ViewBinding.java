/*
 * ButterKnife Unbinder for HotAdapter.ViewHolder. The constructor finds tv_hot in the row and
 * assigns it to tvHot, failing if that view is missing or is not a TextView. unbind clears the
 * field.
 */
package com.pelnemex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class HotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotAdapter.ViewHolder target;

  @UiThread
  public HotAdapter$ViewHolder_ViewBinding(HotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
  }

  @Override
  public void unbind() {
    HotAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHot = null;
  }
}
