/*
 * Binds five views of BaoQuanZpActivity from a root view and nulls them again in unbind. It has
 * the same shape as the details binding: the one-argument constructor uses the window's decor
 * view, and a second unbind throws.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class BaoQuanZpActivity_ViewBinding implements Unbinder {
  private BaoQuanZpActivity target;

  public BaoQuanZpActivity_ViewBinding(BaoQuanZpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaoQuanZpActivity_ViewBinding(BaoQuanZpActivity target, View source) {
    this.target = target;

    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    target.titleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'titleId'", TextView.class);
    target.cancelBntid = Utils.findRequiredViewAsType(source, R.id.cancel_bntid, "field 'cancelBntid'", TextView.class);
    // The list is looked up as a RecyclerView, so a layout with a different view type under this
    // id fails here rather than later in initView.
    target.baoquanRcyId = Utils.findRequiredViewAsType(source, R.id.baoquan_rcy_id, "field 'baoquanRcyId'", RecyclerView.class);
    target.confirmBntid = Utils.findRequiredViewAsType(source, R.id.confirm_bntid, "field 'confirmBntid'", TextView.class);
  }

  @Override
  public void unbind() {
    BaoQuanZpActivity target = this.target;
    // A null target means unbind already ran. The exception makes a double unbind visible instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.titleId = null;
    target.cancelBntid = null;
    target.baoquanRcyId = null;
    target.confirmBntid = null;
  }
}
