/*
 * Binds the five view fields of BankCardActivity to their ids under a root view, using the decor
 * view when only the activity is given. No click listeners are set here, because the activity
 * attaches its own in initView. unbind clears the target and nulls each field, and a second call
 * throws.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type. The quoted
   * field name appears in that error.
   */
  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.btnAddbank = Utils.findRequiredViewAsType(source, R.id.btn_addbank, "field 'btnAddbank'", Button.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  /**
   * Nulling target first makes repeated calls fail fast instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.rvBank = null;
    target.btnAddbank = null;
    target.rlTop = null;
    target.tvAdd = null;
  }
}
