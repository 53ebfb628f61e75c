/*
 * Wires the title, time and index TextViews of a TimeDimensionAdapter row holder to views found by
 * id in the row, and clears them on unbind. The holder's constructor triggers this through
 * ButterKnife.bind.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class TimeDimensionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeDimensionAdapter.ViewHolder target;

  public TimeDimensionAdapter$ViewHolder_ViewBinding(TimeDimensionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the row or the view is not a TextView,
    // so a layout lacking any of these ids fails when the holder is created.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeDimensionAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.index = null;
  }
}
