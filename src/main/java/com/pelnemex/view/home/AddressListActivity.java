/*
 * Shows the signed-in user's friend list and lets the user search it, open a chat with a friend,
 * or jump to related screens. AddressPersenter fetches the list for the stored user_id plus a name
 * filter, and its reply arrives in getFirendList, which refills mList and refreshes the adapter.
 * The list is requested from initData, again on each onResume, and whenever a search is submitted
 * from the keyboard. Row clicks read mList by position, so its order has to match what the adapter
 * shows.
 */
package com.pelnemex.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.pelnemex.view.home.adapter.AddressListAdapter;
import com.pelnemex.view.mine.AddFriendsActivity;
import com.pelnemex.view.mine.ChatRoomActivity;
import com.pelnemex.view.mine.MyGroupActivity;
import com.pelnemex.view.mine.NewFirendsActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressContract.View{

    @BindView(R.id.address_fried_rcy)
    RecyclerView addressFriedRcy;
    @BindView(R.id.et_sousuo)
    EditText etSousuo;
    private AddressListAdapter adapter;
    /**
     * Filter sent by initData and onResume. Nothing here assigns it, so those calls always send an
     * empty name, while a keyboard search sends the typed text directly without storing it.
     */
    private String name="";
    private static final String TAG = "AddressListActivity";
    private  List<FirendListBean.DataBean.ListBean> mList = new ArrayList<>();
    @Override
    protected void initView() {
        addressFriedRcy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AddressListAdapter(AddressListActivity.this, mList);
        addressFriedRcy.setAdapter(adapter);
        adapter.setOnclick(new AddressListAdapter.onclick() {
            @Override
            public void onclick(int position) {
                // The position indexes mList, so it is valid only while the adapter shows the same
                // contents. user_id, friend_id and nickname are each turned into strings with +"",
                // e.g. friend_id 42 becomes "42", and a null nickname becomes "null".
                Intent intent = new Intent(AddressListActivity.this, ChatRoomActivity.class);
                intent.putExtra("user_id",mList.get(position).getUser_id()+"");
                intent.putExtra("to_id",mList.get(position).getFriend_id()+"");
                intent.putExtra("nikename",mList.get(position).getFriend().getNickname()+"");
                startActivity(intent);

            }
        });
         //搜索功能
        etSousuo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSousuo.setInputType(InputType.TYPE_CLASS_TEXT);
        etSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts either the keyboard's search action or an Enter key event; keyEvent is
                // null for a plain IME action, hence the null check before its key code is read.
                if(actionId == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    //点击搜索按钮的操作
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    Log.i(TAG, "onEditorAction: "+textView.getText());
                    ((AddressPersenter) persenter).getFirendList(RXSPTool.getInt(AddressListActivity.this,"user_id")+"", textView.getText().toString());
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_address_list;
    }
    /**
     * One handler serves all five clickable views wired by the binding class. The switch picks the
     * destination by view id, and an id not listed does nothing.
     */
    @OnClick({R.id.iv_finsh, R.id.ll_newFirends, R.id.ll_group, R.id.iv_addfirend, R.id.iv_message})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_finsh:
                finish();
                break;
            case R.id.iv_addfirend:
                ActManager.startActivity(AddressListActivity.this, AddFriendsActivity.class, false);
                break;
            case R.id.ll_newFirends:
                ActManager.startActivity(AddressListActivity.this, NewFirendsActivity.class, false);
                break;
            case R.id.ll_group:
                ActManager.startActivity(AddressListActivity.this, MyGroupActivity.class, false);
                break;
            case R.id.iv_message:
                ActManager.startActivity(AddressListActivity.this, MagessActivity.class, false);
                break;
        }
    }
    @Override
    protected void initData() {
        Log.e("TAG", "initData: "+RXSPTool.getInt(this,"user_id"));
        ((AddressPersenter) persenter).getFirendList(RXSPTool.getInt(AddressListActivity.this,"user_id")+"", name);
    }

    @Override
    protected void onResume() {
        // Re-requests the list each time the screen returns to the foreground, e.g. after coming
        // back from AddFriendsActivity or NewFirendsActivity. It uses the empty name rather than
        // the last search text.
        super.onResume();
        ((AddressPersenter) persenter).getFirendList(RXSPTool.getInt(AddressListActivity.this,"user_id")+"", name);
    }

    @Override
    protected IPersenter initPersenter() {
        return new AddressPersenter();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views and click handlers after the base class has created the activity; the bound
        // fields stay null until this call returns.
        ButterKnife.bind(this);
    }

    /**
     * Empty, like every other callback of this view except getFirendList; this screen acts only on
     * the friend list reply.
     */
    @Override
    public void addressDataReturn(AddressBean bean) {

    }

    @Override
    public void getFirendList(FirendListBean bean) {
        // A code of 1 counts as success. Any other code only logs the code and message and leaves
        // the shown list as it was.
        if(bean.getCode() == 1){
            // Cleared and refilled in place rather than reassigned, keeping the same list object
            // that initView passed to the adapter and that row clicks read.
            mList.clear();
            mList.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
        }else{
            Log.i("TAG", "getFirendList: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {

    }

    @Override
    public void getSearchFirend(SearchFirendBean bean) {

    }

    @Override
    public void getcreateGroup(RestultBean bean) {

    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {

    }

    @Override
    public void getetGroupName(RestultBean bean) {

    }

    @Override
    public void getGroupMessage(GroupMessageBean bean) {

    }

    @Override
    public void getGroupList(GroupListBean bean) {

    }

    @Override
    public void getoutGroup(RestultBean bean) {

    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {

    }

    @Override
    public void getAgreeAsk(RestultBean bean) {

    }
}
