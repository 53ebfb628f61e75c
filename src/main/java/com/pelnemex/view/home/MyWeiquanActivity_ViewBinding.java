/*
 * Assigns MyWeiquanActivity's six view fields from a source view, without attaching any listeners.
 * unbind nulls those fields, and a second unbind throws, because target is cleared on the first
 * call.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MyWeiquanActivity_ViewBinding implements Unbinder {
  private MyWeiquanActivity target;

  /**
   * Searches the window's decor view, matching ButterKnife.bind(activity).
   */
  public MyWeiquanActivity_ViewBinding(MyWeiquanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWeiquanActivity_ViewBinding(MyWeiquanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so a layout
    // mismatch fails when binding instead of later.
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    target.gunaggaoIamge = Utils.findRequiredViewAsType(source, R.id.gunaggao_iamge, "field 'gunaggaoIamge'", ImageView.class);
    target.weiquanRcyId = Utils.findRequiredViewAsType(source, R.id.weiquan_rcy_id, "field 'weiquanRcyId'", RecyclerView.class);
    target.xuankuangId = Utils.findRequiredViewAsType(source, R.id.xuankuang_id, "field 'xuankuangId'", ImageView.class);
    target.quanxuanTextId = Utils.findRequiredViewAsType(source, R.id.quanxuan_text_id, "field 'quanxuanTextId'", TextView.class);
    target.lijiWeiquqnId = Utils.findRequiredViewAsType(source, R.id.liji_weiquqn_id, "field 'lijiWeiquqnId'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWeiquanActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.gunaggaoIamge = null;
    target.weiquanRcyId = null;
    target.xuankuangId = null;
    target.quanxuanTextId = null;
    target.lijiWeiquqnId = null;
  }
}
