/*
 * Looks up the icon and the label of a category row and stores them on a
 * FenleiMoreAdapter.ViewHolder; unbind drops both references.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class FenleiMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FenleiMoreAdapter.ViewHolder target;

  public FenleiMoreAdapter$ViewHolder_ViewBinding(FenleiMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from source or is a view of the wrong type.
    target.fenlei_icon = Utils.findRequiredViewAsType(source, R.id.fenlei_icon, "field 'fenlei_icon'", ImageView.class);
    target.fenlei_text = Utils.findRequiredViewAsType(source, R.id.fenlei_text, "field 'fenlei_text'", TextView.class);
  }

  @Override
  public void unbind() {
    FenleiMoreAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fenlei_icon = null;
    target.fenlei_text = null;
  }
}
