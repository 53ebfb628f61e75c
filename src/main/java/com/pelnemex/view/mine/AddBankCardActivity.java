/*
 * Lets the user enter a bank name, card number, holder name and phone, checks them, and asks
 * WalletPersenter to add the card. A confirm click runs getAdd, which stops at the first failed
 * check with a toast. If every check passes, it opens a loading dialog and sends the request with
 * the saved "token". The reply arrives in getAddBank, which closes that dialog and leaves the
 * screen only when the code is 1.
 */
package com.pelnemex.view.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.pelnemex.utils.loadDialogUtils;

/***
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity implements WalletContract.View {

    @BindView(R.id.et_add_bank_name)
    EditText etAddBankName;
    @BindView(R.id.et_add_bank_no)
    EditText etAddBankNo;
    @BindView(R.id.et_add_user_name)
    EditText etAddUserName;
    @BindView(R.id.et_add_bank_phone)
    EditText etAddBankPhone;

    /**
     * Created in getAdd just before the request and dismissed in getAddBank, so getAddBank relies
     * on getAdd having run first.
     */
    private Dialog loadingDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        return new WalletPersenter();
    }

    @OnClick({R.id.close_image, R.id.btn_addbank_confrim})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.btn_addbank_confrim:
                getAdd();
                break;
        }
    }

    /**
     * Checks run in this order: bank name, card number, holder name, phone, then card length, and
     * only the first failure is shown. Values are trimmed first, so a field holding only spaces
     * counts as empty.
     */
    private void getAdd() {
        if (TextUtils.isEmpty(etAddBankName.getText().toString().trim())) {
            toast("请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(etAddBankNo.getText().toString().trim())) {
            toast("请输入开户银行卡号");
            return;
        }
        if (TextUtils.isEmpty(etAddUserName.getText().toString().trim())) {
            toast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etAddBankPhone.getText().toString().trim())) {
            toast("请输入手机号");
            return;
        }
        // Only the trimmed length is tested. "123456789" (9 characters) is rejected and
        // "1234567890" passes; the characters themselves are not checked.
        if (etAddBankNo.getText().toString().trim().length() < 10) {
            toast("银行卡号不正确");
            return;
        }
        // The request takes token, "1", holder name, bank name, card number and phone in that
        // order, which is not the order the fields are checked in.
        loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
        ((WalletPersenter) persenter).getaddBank(RXSPTool.getString(this, "token"), "1", etAddUserName.getText().toString().trim(), etAddBankName.getText().toString().trim(),
                etAddBankNo.getText().toString().trim(), etAddBankPhone.getText().toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getAddBank(AddBankBean bean) {
        loadingDialog.dismiss();
        // Code 1 counts as success: the server message is shown and the screen closes. Any other
        // code shows the message and keeps the form filled for another try.
        if (bean.getCode() == 1) {
            toast(bean.getMsg());
            finish();
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getapplyTx(TiXianBean bean) {

    }

    @Override
    public void getBill(BillBean bean) {

    }

    @Override
    public void getBank(BankBean bean) {

    }
}
