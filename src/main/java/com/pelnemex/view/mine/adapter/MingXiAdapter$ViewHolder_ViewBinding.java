/*
 * Binds and releases the name, time and amount text views of a score-detail row. The constructor
 * looks each one up by id in the row view and assigns it to the holder, and unbind clears all
 * three fields after forgetting the holder, so only the first unbind call succeeds.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MingXiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MingXiAdapter.ViewHolder target;

  @UiThread
  public MingXiAdapter$ViewHolder_ViewBinding(MingXiAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view or a non-TextView with this id ends binding with an error naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MingXiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any repeated unbind into an exception.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
