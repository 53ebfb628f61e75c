/*
 * Takes a withdrawal request. initView shows the balance text from the "price" extra. rl_addbank
 * opens BankCardActivity for a result, and a matching result shows the stored bank name and card
 * number. withdraw_btn runs gettixian, which validates input and calls WalletPersenter.getapplyTx
 * with the stored token, the entered text and the stored bank_id. The presenter answers through
 * getapplyTx, which opens TxSuccessActivity on success or toasts the message.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.WalletContract;
import com.pelnemex.model.bean.AddBankBean;
import com.pelnemex.model.bean.BankBean;
import com.pelnemex.model.bean.BillBean;
import com.pelnemex.model.bean.TiXianBean;
import com.pelnemex.persenter.mine.WalletPersenter;

public class WithdrawActivity extends BaseActivity implements WalletContract.View {

    @BindView(R.id.rl_addbank)
    LinearLayout rlAddbank;
    @BindView(R.id.et_tixian_price)
    EditText etTixianPrice;
    /**
     * Balance text from the intent; set in initView and parsed again by each gettixian call.
     */
    private String price;
    @BindView(R.id.withdraw_price)
    TextView withdrawPrice;
    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;
    @BindView(R.id.withdraw_btn)
    TextView withdrawBtn;

    @Override
    protected void initView() {

        price = getIntent().getStringExtra("price");
        withdrawPrice.setText("￥" + price);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        return new WalletPersenter();
    }

    @OnClick({R.id.close_image, R.id.rl_addbank, R.id.withdraw_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.rl_addbank:
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, BankCardActivity.class),100);
                break;
            case R.id.withdraw_btn:
                gettixian();
                break;
        }
    }

    private void gettixian() {
        // Checks run in order: balance above 0, field non-empty, numeric, not above balance, card
        // stored. Example: balance "50" and entry "60" pass the first three checks and stop at the
        // balance comparison. Entry "20.5" passes if card_no is stored.
        if (Double.parseDouble(price)<=0){
            toast("没有账户余额");
            return;
        }
        if (TextUtils.isEmpty(etTixianPrice.getText().toString())){
            toast("请输入金额");
            return;
        }
        double amount;
        // Catches text such as "abc" that Double.parseDouble rejects, turning it into the same
        // prompt as an empty field.
        try {
            amount = Double.parseDouble(etTixianPrice.getText().toString());
        } catch (NumberFormatException e) {
            toast("请输入金额");
            return;
        }
        if (Double.parseDouble(price)<amount){
            toast("提现金额大于账户余额");
            return;
        }
        // A stored card_no is taken as proof that a card is chosen.
        if (TextUtils.isEmpty(RXSPTool.getString(this,"card_no"))){
            toast("请选择银行卡");
            return;
        }
        Log.i("TAG", "onclick: "+ etTixianPrice.getText().toString()+"-"+RXSPTool.getString(this,"bank_id"));
        ((WalletPersenter) persenter).getapplyTx(RXSPTool.getString(this,"token"), etTixianPrice.getText().toString(), RXSPTool.getString(this,"bank_id"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 together with result code 200 updates the bank label; other results
        // leave it unchanged.
        if (requestCode==100&&resultCode==200){
            Log.i("TAG", "onNewIntent: 1111111111111111111111"+ RXSPTool.getString(this,"bank_name"));
            // The label is built from stored values, for example name "X" and number "123" become
            // "X(123)".
            tvBankInfo.setText(RXSPTool.getString(this,"bank_name")+"(" +RXSPTool.getString(this,"card_no")+")");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getBill(BillBean bean) {

    }

    @Override
    public void getapplyTx(TiXianBean bean) {
        // Code 1 is success and opens the confirmation screen; this screen stays open underneath
        // it.
        if (bean.getCode() == 1) {
            Log.i("TAG", "getapplyTx: "+bean.getCode()+bean.getMsg());
            startActivity(new Intent(this,TxSuccessActivity.class));
        }else {
            // Any other code shows the server message and keeps the form for another try.
            toast(bean.getMsg());
            Log.i("TAG", "getapplyTx: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getBank(BankBean bean) {

    }

    @Override
    public void getAddBank(AddBankBean bean) {

    }
}
