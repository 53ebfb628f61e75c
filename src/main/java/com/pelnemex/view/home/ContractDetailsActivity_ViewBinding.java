/*
 * Fills ContractDetailsActivity's closeId and startSigningBntId fields from the given view tree,
 * or from the window's decor view when only the activity is passed. unbind sets both fields back
 * to null.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ContractDetailsActivity_ViewBinding implements Unbinder {
  private ContractDetailsActivity target;

  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when the id is absent from the source tree or the view has
    // another class.
    target.closeId = Utils.findRequiredViewAsType(source, R.id.close_id, "field 'closeId'", ImageView.class);
    target.startSigningBntId = Utils.findRequiredViewAsType(source, R.id.start_signing_bntId, "field 'startSigningBntId'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractDetailsActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeId = null;
    target.startSigningBntId = null;
  }
}
