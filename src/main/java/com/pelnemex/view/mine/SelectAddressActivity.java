/*
 * Shows the signed-in user's saved addresses in a list and lets the user pick one or edit one.
 * initData requests the list through GiftPersenter with the stored token, and onResume requests it
 * again each time the screen becomes visible. The result arrives in getaddressList, which refills
 * mList in place; the adapter shares that same list. Picking a row sends its details back to the
 * caller through setResult and closes the screen. Editing a row opens AddAddressActivity filled in
 * from that row.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pelnemex.utils.ActManager;
import com.pelnemex.view.mine.adapter.SelectAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Only getaddressList does work among the GiftContract.View callbacks here; the other callbacks
 * are left empty.
 */
public class SelectAddressActivity extends BaseActivity<GiftPersenter> implements GiftContract.View {
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll, never replaced, or the adapter would keep drawing the old list.
     */
    private List<AddressListBean.DataBean> mList = new ArrayList<>();

    private SelectAddressAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        adapter = new SelectAddressAdapter(this, mList);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(adapter);
        adapter.setOnclike(new SelectAddressAdapter.Onclike() {
            @Override
            public void getSelect(int postion) {
                // Reuses the launching intent as the result, so any extras the caller sent come
                // back alongside consignee, address and address_id. consignee joins name and phone
                // with two spaces, so name "A" and phone "123" give "A  123". The id becomes a
                // String by appending "".
                Intent intent = getIntent();
                intent.putExtra("consignee", mList.get(postion).getConsignee() + "  " + mList.get(postion).getPhone());
                intent.putExtra("address", mList.get(postion).getAddress());
                intent.putExtra("address_id", mList.get(postion).getId()+"");
                // The caller must check for result code 200 to read these extras; finish then
                // hands control back to it.
                setResult(200, intent);
                finish();
            }

            @Override
            public void getEt(int postion) {
                // Opens the edit screen with the row's fields, passing id and area_id as Strings.
                // The edited address shows up when onResume fetches the list again.
                Intent intent = new Intent(SelectAddressActivity.this, AddAddressActivity.class);
                intent.putExtra("id", mList.get(postion).getId()+"");
                intent.putExtra("name", mList.get(postion).getConsignee());
                intent.putExtra("phone", mList.get(postion).getPhone());
                intent.putExtra("province_name", mList.get(postion).getProvince_name());
                intent.putExtra("city_name", mList.get(postion).getCity_name());
                intent.putExtra("area_name", mList.get(postion).getArea_name());
                intent.putExtra("address", mList.get(postion).getAddress());
                intent.putExtra("area_id", mList.get(postion).getArea_id()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        persenter.getaddressList(RXSPTool.getString(SelectAddressActivity.this, "token"));
    }

    @Override
    protected IPersenter initPersenter() {
        return new GiftPersenter();
    }

    //页面重新可见时刷新地址列表
    @Override
    protected void onResume() {
        super.onResume();
        // Because AddAddressActivity is started without asking for a result, this fetch is how
        // addresses added or edited there reach the list.
        persenter.getaddressList(RXSPTool.getString(SelectAddressActivity.this, "token"));
    }

    @OnClick({R.id.iv_finish, R.id.btn_addaddress})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish: {
                finish();
                break;
            }
            case R.id.btn_addaddress: {
                // A newly added address appears here only after onResume fetches the list again on
                // return.
                ActManager.startActivity(SelectAddressActivity.this, AddAddressActivity.class, false);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void giftDataReturn(GiftBean bean) {

    }

    @Override
    public void getcityList(CityBean bean) {

    }


    @Override
    public void getupAddress(UpAddressBean bean) {

    }

    @Override
    public void getaddressList(AddressListBean bean) {
        // Code 1 counts as success and replaces the whole list, so addresses removed on the server
        // disappear too. Any other code keeps the current list and only logs the code and message.
        if (bean.getCode() == 1) {
            mList.clear();
            mList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getaddressList: " + bean.getCode() + bean.getMsg());
        }

    }

    @Override
    public void getdeleteAddress(RestultBean bean) {

    }

    @Override
    public void getgiftChange(RestultBean bean) {

    }
}
