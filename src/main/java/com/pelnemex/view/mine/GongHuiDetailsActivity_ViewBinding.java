/*
 * Binds GongHuiDetailsActivity's four text views and routes clicks on the one_finish view to its
 * onclick method. unbind undoes both. If a view is missing or has the wrong type, the lookup
 * throws during construction.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class GongHuiDetailsActivity_ViewBinding implements Unbinder {
  private GongHuiDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener set here. The text fields only need to be
   * nulled.
   */
  private View view7f0802fd;

  public GongHuiDetailsActivity_ViewBinding(GongHuiDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GongHuiDetailsActivity_ViewBinding(final GongHuiDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGonghui = Utils.findRequiredViewAsType(source, R.id.tv_gonghui, "field 'tvGonghui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one_finish, "method 'onclick'");
    view7f0802fd = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive right after one it has
    // just passed on. Other clicks reach doClick, which calls onclick on the activity captured as
    // final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GongHuiDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.tvGonghui = null;

    // Removing the listener drops its reference to the activity, so the view can no longer call
    // into it after unbinding.
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
  }
}
