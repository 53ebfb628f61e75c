/*
 * Shows a gift passed in through intent extras and lets the user exchange it for points at a
 * delivery address. The address comes either from the first entry of the list that initData
 * requests through GiftPersenter or from SelectAddressActivity via onActivityResult. Both paths
 * store it in address_id, which the exchange button then reads. Submitting creates loadingDialog
 * and calls getgiftChange on the presenter; the matching callback dismisses that dialog and, on
 * code 1, opens SucceedActivity and closes this screen.
 */
package com.pelnemex.view.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.GiftContract;
import com.pelnemex.model.bean.AddressListBean;
import com.pelnemex.model.bean.CityBean;
import com.pelnemex.model.bean.GiftBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UpAddressBean;
import com.pelnemex.persenter.mine.GiftPersenter;
import com.pelnemex.utils.loadDialogUtils;
import com.pelnemex.view.mine.adapter.OrderFormAdapter;

public class Order_formActivity extends BaseActivity implements GiftContract.View {

    @BindView(R.id.select_address)
    TextView selectAddress;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_jifen_pay)
    TextView tvJifenPay;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.btn_change)
    TextView btnChange;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private OrderFormAdapter adapter;
    private Dialog loadingDialog;
    private String goods_id;
    private String integral;
    /**
     * Starts empty so the exchange button is refused until an address arrives from getaddressList
     * or onActivityResult.
     */
    private String address_id = "";

    @Override
    protected void initView() {
        goods_id = getIntent().getStringExtra("goods_id");
        String url = getIntent().getStringExtra("url");
        // Kept as a field because getgiftChange forwards it to SucceedActivity; the same text also
        // fills all three point labels below.
        integral = getIntent().getStringExtra("integral");
        String name = getIntent().getStringExtra("name");
        Glide.with(this).load(url).into(ivCover);

        tvIntegral.setText(integral);
        tvJifenPay.setText(integral + "积分");
        tvJifen.setText(integral);
        titleName.setText(name);


    }

    @Override
    protected void initData() {
        ((GiftPersenter) persenter).getaddressList(RXSPTool.getString(this, "token"));

    }

    @Override
    protected IPersenter initPersenter() {
        return new GiftPersenter();
    }

    @OnClick({R.id.close_image, R.id.rl_select_address, R.id.btn_change})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.rl_select_address:
                // Request code 100 is matched in onActivityResult together with result code 200.
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 100);
                break;
            case R.id.btn_change:
                if (TextUtils.isEmpty(address_id)) {
                    toast("请选择收货地址");
                    return;
                }
                // Stored in a field so getgiftChange can dismiss it when the presenter answers.
                // The request then sends the stored user id turned into a string (12 becomes
                // "12"), the goods id from the intent, the remark text and address_id.
                loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                ((GiftPersenter) persenter).getgiftChange(RXSPTool.getInt(this, "user_id") + "", goods_id, etRemark.getText().toString(), address_id);

                break;
        }
    }

    @Override
    public void giftDataReturn(GiftBean bean) {

    }

    @Override
    public void getgiftChange(RestultBean bean) {
        // Relies on btn_change having run first, since that is the only place loadingDialog is
        // created.
        loadingDialog.dismiss();
        // Only code 1 counts as success; any other code keeps the screen open and shows the server
        // message.
        if (bean.getCode() == 1) {
            Intent intent = new Intent(mContext, SucceedActivity.class);
            intent.putExtra("integral", integral);
            startActivity(intent);
            finish();
        } else {
            toast(bean.getMsg());
        }

    }

    @Override
    public void getaddressList(AddressListBean bean) {
        if (bean.getCode() == 1) {
            // An empty list leaves the select prompt visible and address_id empty, so submitting
            // stays blocked.
            if (bean.getData().size() > 0) {
                selectAddress.setVisibility(View.GONE);
                tvConsignee.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.VISIBLE);
                tvConsignee.setText(bean.getData().get(0).getConsignee() + "    " + bean.getData().get(0).getPhone());
                tvAddress.setText(bean.getData().get(0).getAddress());
                // Only the first address is taken, and its id is turned into a string, so an id of
                // 7 becomes "7".
                address_id = bean.getData().get(0).getId() + "";

            }

        } else {
            Log.i("TAG", "getaddressList: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getcityList(CityBean bean) {

    }

    @Override
    public void getdeleteAddress(RestultBean bean) {

    }

    @Override
    public void getupAddress(UpAddressBean bean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request or result code leave the current address untouched.
        if (requestCode == 100 && resultCode == 200) {
            String  consignee= data.getStringExtra("consignee");
            String address= data.getStringExtra("address");
            // Replaced before the check below, so the id changes even when the name or address
            // text is empty and the views keep showing the previous address. A null id makes
            // TextUtils.isEmpty block submitting.
            address_id= data.getStringExtra("address_id");
            Log.i("TAG", "onActivityResult: "+address_id);
            if (!TextUtils.isEmpty(consignee)&&!TextUtils.isEmpty(address)){
                selectAddress.setVisibility(View.GONE);
                tvConsignee.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.VISIBLE);
                tvConsignee.setText(consignee);
                tvAddress.setText(address);
            }

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_form;
    }
}
