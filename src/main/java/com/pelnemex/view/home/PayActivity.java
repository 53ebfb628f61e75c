/*
 * Shows the amount due and, on the pay button, asks PayPersenter to start an Alipay payment
 * through the call that inType selects. The presenter answers through the PayConstract.View
 * callbacks. Each answer goes to one result method, which opens PaySuccessActivity and closes this
 * screen when the answer says paid, and shows a toast otherwise.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.widget.TextView;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.home.PayConstract;
import com.pelnemex.model.bean.PayZfbBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SupPayBean;
import com.pelnemex.persenter.PayPersenter;

/**
 * Pays an amount through the backend. inType names the starting screen and picks the call: a
 * certificate fee (order_code), buying a certificate (zs_id), a wallet top-up, or a mall order
 * (order_code). Only an answer that says paid counts; anything else leaves the payment unpaid.
 */
public class PayActivity extends BaseActivity implements PayConstract.View {
    private String money;
    private String inType;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // Read once here; money is both shown and sent as the amount, as the same string it
        // arrived as.
        money = getIntent().getStringExtra("money");
        inType = getIntent().getStringExtra("inType");
        ((TextView) findViewById(R.id.pay_money_tv)).setText("￥" + money);
        findViewById(R.id.pay_back).setOnClickListener(v -> finish());
        findViewById(R.id.pay_btn).setOnClickListener(v -> pay());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPersenter initPersenter() {
        return new PayPersenter();
    }

    private void pay() {
        String token = RXSPTool.getString(this, "token");
        String orderCode = getIntent().getStringExtra("order_code");
        PayPersenter pay = (PayPersenter) persenter;
        // String.valueOf turns a missing inType into "null", which reaches the unknown-type toast
        // instead of throwing inside the switch.
        switch (String.valueOf(inType)) {
            case "ZPBQActivity":
                pay.getZfbPay(token, orderCode, money, "alipay");
                break;
            case "SellDetailsActivity":
                pay.getZfbPaySell(token, getIntent().getStringExtra("zs_id"), money, "alipay");
                break;
            case "Top_UpActivity":
                pay.getzfbPayWallet(token, money, "alipay");
                break;
            // Both mall entry points share one call, which passes "App" where the other calls pass
            // the token.
            case "SupermarketActivity":
            case "Order_Particulars_Activity":
                pay.getsupzfbPay("App", orderCode, "alipay");
                break;
            default:
                toast("未知的支付类型");
        }
    }

    /**
     * code 1 with paid true opens the success screen; code 1 but unpaid shows the unpaid toast;
     * any other code shows the server's message. For example, code 1 with pay_status 0 gives the
     * unpaid toast.
     */
    private void result(int code, String msg, boolean paid) {
        if (code == 1 && paid) {
            startActivity(new Intent(this, PaySuccessActivity.class));
            finish();
        } else {
            toast(code == 1 ? "未支付" : msg);
        }
    }

    private void result(PayZfbBean bean) {
        // A missing data object counts as unpaid instead of failing.
        result(bean.getCode(), bean.getMsg(), bean.getData() != null && bean.getData().getPay_status() == 1);
    }

    @Override
    public void getZfbPayZs(PayZfbBean bean) {
        result(bean);
    }

    @Override
    public void getsupzfbPay(SupPayBean bean) {
        // SupPayBean is a separate type but is judged by the same rule.
        result(bean.getCode(), bean.getMsg(), bean.getData() != null && bean.getData().getPay_status() == 1);
    }

    @Override
    public void getzfbPayWallet(PayZfbBean bean) {
        result(bean);
    }

    @Override
    public void getzfbpaySell(PayZfbBean bean) {
        result(bean);
    }

    @Override
    public void assuranceDate(RestultBean bean) {
    }

    @Override
    public void showErrMsg(String msg) {
        // A failed request only shows a toast; the screen stays open so the user can press pay
        // again.
        toast(msg);
    }
}
