/*
 * Finds the name-and-phone, edit and address TextViews of a SelectAddressAdapter row and assigns
 * them to the holder, and unbind releases them. A missing id or a view of another type makes the
 * lookup throw. unbind may run only once.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SelectAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAddressAdapter.ViewHolder target;

  public SelectAddressAdapter$ViewHolder_ViewBinding(SelectAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.tvEt = Utils.findRequiredViewAsType(source, R.id.tv_et, "field 'tvEt'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the null check.
    this.target = null;

    target.namePhone = null;
    target.tvEt = null;
    target.tvAddress = null;
  }
}
