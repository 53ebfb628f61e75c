/*
 * Binds WithdrawActivity's views. The constructor assigns five fields on the activity and gives
 * three clickable views (the add-bank row, the withdraw button and the close image) debouncing
 * listeners that forward to target.onclick. unbind reverses both steps and throws if called a
 * second time.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View rlAddbankView;

  private View withdrawBtnView;

  private View closeImageView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_addbank, "field 'rlAddbank' and method 'onclick'");
    target.rlAddbank = Utils.castView(view, R.id.rl_addbank, "field 'rlAddbank'", LinearLayout.class);
    rlAddbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The amount input and the two text views are bound as fields only and get no click listener.
    target.etTixianPrice = Utils.findRequiredViewAsType(source, R.id.et_tixian_price, "field 'etTixianPrice'", EditText.class);
    target.withdrawPrice = Utils.findRequiredViewAsType(source, R.id.withdraw_price, "field 'withdrawPrice'", TextView.class);
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onclick'");
    target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", TextView.class);
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // close_image binds only the method, so the activity has no field for it and only
    // closeImageView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onclick'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAddbank = null;
    target.etTixianPrice = null;
    target.withdrawPrice = null;
    target.tvBankInfo = null;
    target.withdrawBtn = null;

    rlAddbankView.setOnClickListener(null);
    rlAddbankView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
