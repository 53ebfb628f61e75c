/*
 * Fills the avatar image, name text and apply button fields of a FirendAskAdapter.ViewHolder from
 * its row view, and each lookup throws if the id is missing or the view has another type. unbind
 * nulls target first, so a repeated call throws IllegalStateException, then clears all three
 * fields.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class FirendAskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FirendAskAdapter.ViewHolder target;

  public FirendAskAdapter$ViewHolder_ViewBinding(FirendAskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivFirend = Utils.findRequiredViewAsType(source, R.id.iv_firend, "field 'ivFirend'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
  }

  @Override
  public void unbind() {
    FirendAskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirend = null;
    target.tvName = null;
    target.tvApply = null;
  }
}
