package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

/**
 * Binds WalletActivity's six views by id, looked up in the window's decor view unless a source
 * view is given, and nulls them all in unbind. findRequiredViewAsType fails at bind time if any id
 * is absent or its view has another type.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.walletTopUp = Utils.findRequiredViewAsType(source, R.id.wallet_top_up, "field 'walletTopUp'", TextView.class);
    target.walletWithdraw = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw, "field 'walletWithdraw'", TextView.class);
    target.walletFinsh = Utils.findRequiredViewAsType(source, R.id.wallet_finsh, "field 'walletFinsh'", ImageView.class);
    target.walletPrice = Utils.findRequiredViewAsType(source, R.id.wallet_price, "field 'walletPrice'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.llBackcard = Utils.findRequiredViewAsType(source, R.id.ll_backcard, "field 'llBackcard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // The check relies on target being set to null below, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletTopUp = null;
    target.walletWithdraw = null;
    target.walletFinsh = null;
    target.walletPrice = null;
    target.llBill = null;
    target.llBackcard = null;
  }
}
