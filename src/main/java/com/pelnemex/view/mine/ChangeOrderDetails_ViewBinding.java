/*
 * Binds the ChangeOrderDetails view fields to the views with matching ids and clears them again on
 * unbind. The constructor looks up each id under a source view and assigns the typed view to the
 * target's field. unbind nulls the same fields and may run only once per instance.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ChangeOrderDetails_ViewBinding implements Unbinder {
  private ChangeOrderDetails target;

  /**
   * Uses the window's decor view as the root, so each id is searched in the whole activity layout.
   */
  public ChangeOrderDetails_ViewBinding(ChangeOrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeOrderDetails_ViewBinding(ChangeOrderDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvShouName = Utils.findRequiredViewAsType(source, R.id.tv_shou_name, "field 'tvShouName'", TextView.class);
    target.tvShouPhone = Utils.findRequiredViewAsType(source, R.id.tv_shou_phone, "field 'tvShouPhone'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_integral1, "field 'tvIntegral1'", TextView.class);
    target.tvShouhuo = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo, "field 'tvShouhuo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'tvShouAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeOrderDetails target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer holds the activity.
    this.target = null;

    target.ivFinish = null;
    target.tvShouName = null;
    target.tvShouPhone = null;
    target.ivOrder = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvIntegral1 = null;
    target.tvShouhuo = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvHeji = null;
    target.tvStatus = null;
    target.tvShouAddress = null;
  }
}
