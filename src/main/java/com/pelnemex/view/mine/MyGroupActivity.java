/*
 * Shows the user's group chats and opens a group room on tap. initView builds the list with a
 * GroupListAdapter over mList. onResume asks AddressPersenter for the groups of the stored user_id
 * each time the screen comes to the front, and getGroupList then replaces mList's contents and
 * refreshes the adapter. Only getGroupList and showErrMsg do any work; the other contract
 * callbacks are empty.
 */
package com.pelnemex.view.mine;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pelnemex.view.mine.adapter.GroupListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group chats; a tap opens that group's room. Reloaded on every resume, so a renamed
 * group shows its new name.
 */
public class MyGroupActivity extends BaseActivity implements AddressContract.View {
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<GroupListBean.DataBean.ListBean> mList = new ArrayList<>();
    private GroupListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void initView() {
        findViewById(R.id.my_group_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.my_group_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupListAdapter(this, mList);
        rv.setAdapter(adapter);
        adapter.setOnclick(position -> {
            Intent intent = new Intent(this, GroupRoomActivity.class);
            // The int user_id, the group id and the nickname are turned into Strings with + "", so
            // a null nickname would arrive as the text "null".
            intent.putExtra("user_id", RXSPTool.getInt(this, "user_id") + "");
            intent.putExtra("group_id", mList.get(position).getId() + "");
            intent.putExtra("nikename", mList.get(position).getNickname() + "");
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        // The request runs on every resume, including the first one and each return from
        // GroupRoomActivity, so changes made there show up here.
        super.onResume();
        ((AddressPersenter) persenter).getGroupList(RXSPTool.getInt(this, "user_id") + "", "");
    }

    @Override
    protected IPersenter initPersenter() {
        return new AddressPersenter();
    }

    @Override
    public void getGroupList(GroupListBean bean) {
        // If any check fails, including code 1 with null data, the old list stays and the server
        // message is shown.
        if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getList() != null) {
            mList.clear();
            mList.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void showErrMsg(String msg) {
        toast(msg);
    }

    @Override
    public void getetGroupName(RestultBean bean) {
    }

    @Override
    public void addressDataReturn(AddressBean bean) {
    }

    @Override
    public void getFirendList(FirendListBean bean) {
    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {
    }

    @Override
    public void getcreateGroup(RestultBean bean) {
    }

    @Override
    public void getSearchFirend(SearchFirendBean bean) {
    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {
    }

    @Override
    public void getAgreeAsk(RestultBean bean) {
    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {
    }

    @Override
    public void getoutGroup(RestultBean bean) {
    }

    @Override
    public void getGroupMessage(GroupMessageBean bean) {
    }
}
