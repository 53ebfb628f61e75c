/*
 * Lists incoming friend requests for the logged-in user and lets the user accept pending ones. The
 * list is fetched through AddressPersenter with the stored user id, both when data is first loaded
 * and on every onResume. The presenter delivers it to getFirendAsk, which replaces the contents of
 * mList and refreshes FirendAskAdapter. Tapping a row whose status is 0 sends an accept request.
 * getAgreeAsk reports the outcome with a toast and, on success, fetches the list again so the row
 * shows its new status. The header offers a close button and a link to AddFriendsActivity.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.AddressContract;
import com.pelnemex.model.bean.AddressBean;
import com.pelnemex.model.bean.ChatMessageBean;
import com.pelnemex.model.bean.FirendAskBean;
import com.pelnemex.model.bean.FirendListBean;
import com.pelnemex.model.bean.GroupListBean;
import com.pelnemex.model.bean.GroupMessageBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SearchFirendBean;
import com.pelnemex.persenter.mine.AddressPersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.view.mine.adapter.FirendAskAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewFirendsActivity extends BaseActivity implements AddressContract.View {

    private static final String TAG = "NewFirendsActivity";

    @BindView(R.id.iv_finsh)
    ImageView ivFinsh;
    @BindView(R.id.tv_addfirend)
    TextView tvAddfirend;
    @BindView(R.id.rv_myfirend)
    RecyclerView rvMyfirend;
    
    /**
     * Backing list shared by reference with the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<FirendAskBean.DataBeanX.ListBean.DataBean> mList = new ArrayList<>();

    private FirendAskAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_firend;
    }

    @Override
    protected void initView() {
        rvMyfirend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FirendAskAdapter(this,mList);
        rvMyfirend.setAdapter(adapter);
        // The adapter reports only the tapped position, and the request data is read from mList at
        // that index.
        adapter.setOnclick(new FirendAskAdapter.onclick() {
            @Override
            public void onclick(int position) {
                // Only status 0 triggers an accept. Taps on rows with any other status do nothing.
                if (mList.get(position).getStatus() == 0){//未同意
                    // Both ids are sent as strings: a user id of 42 and a request id of 7 become
                    // "42" and "7".
                    int id = mList.get(position).getId();
                    Log.i(TAG, "onclick: "+id);
                    ((AddressPersenter) persenter).getAgreeAsk(""+RXSPTool.getInt(NewFirendsActivity.this,"user_id"),""+id);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ((AddressPersenter) persenter).getFirendAsk(RXSPTool.getInt(this, "user_id") + "");
    }
    /**
     * Refetches each time the screen returns to the foreground, for example after coming back from
     * AddFriendsActivity, so the list stays current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((AddressPersenter) persenter).getFirendAsk(RXSPTool.getInt(this, "user_id") + "");
    }

    @OnClick({R.id.iv_finsh, R.id.tv_addfirend})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_finsh:
                finish();
                break;
            case R.id.tv_addfirend:
                ActManager.startActivity(this,AddFriendsActivity.class,false);
                break;
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new AddressPersenter();
    }

    @Override
    public void getSearchFirend(SearchFirendBean bean) {

    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {

    }

    @Override
    public void addressDataReturn(AddressBean bean) {

    }

    @Override
    public void getFirendList(FirendListBean bean) {

    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {

    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {
        if (bean.getCode() == 1){//请求成功
            // Clearing before addAll keeps repeated fetches from duplicating rows. Fetches happen
            // from initData, from onResume and after an accept.
            mList.clear();
            mList.addAll(bean.getData().getList().getData());
            adapter.notifyDataSetChanged();
        }else{
            Log.i(TAG, "getFirendAsk: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getAgreeAsk(RestultBean bean) {
        // On success the list is reloaded rather than patched locally, so each row shows the
        // status the server returns.
        if (bean.getCode() == 1){//成功
            toast("添加成功");
            ((AddressPersenter) persenter).getFirendAsk(RXSPTool.getInt(this, "user_id") + "");
        }else{
            // On failure the toast is shown and the code and message are logged, and the list is
            // left as it was.
            toast("添加失败");
            Log.i(TAG, "getAgreeAsk: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getGroupList(GroupListBean bean) {

    }

    @Override
    public void getGroupMessage(GroupMessageBean bean) {

    }

    @Override
    public void getcreateGroup(RestultBean bean) {

    }

    @Override
    public void getetGroupName(RestultBean bean) {

    }

    @Override
    public void getoutGroup(RestultBean bean) {

    }
}
