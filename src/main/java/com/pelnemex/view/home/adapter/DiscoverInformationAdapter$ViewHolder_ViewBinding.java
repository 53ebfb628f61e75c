/*
 * Connects the three views of one information row to the fields of a
 * DiscoverInformationAdapter.ViewHolder and lets them be cleared again. The constructor fills the
 * fields from the row view, and unbind empties them and marks this binding as spent.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class DiscoverInformationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverInformationAdapter.ViewHolder target;

  public DiscoverInformationAdapter$ViewHolder_ViewBinding(DiscoverInformationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view there is not of the given
    // type. The message names the field, so a layout missing any of these ids fails as soon as the
    // holder is built.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.informationImage = Utils.findRequiredViewAsType(source, R.id.informationImage, "field 'informationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverInformationAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.informationImage = null;
  }
}
