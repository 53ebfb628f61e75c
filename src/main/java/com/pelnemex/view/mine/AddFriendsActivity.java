/*
 * Entry screen for adding a friend, with three clickable items routed through onclick. One closes
 * the screen, and the other two open SearchFirendActivity with a "search" extra of "phone" or
 * "nickname". No presenter is created and every AddressContract.View callback is empty, so this
 * screen sends no requests and handles no replies itself.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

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

/***
 * 添加好友
 */
public class AddFriendsActivity extends BaseActivity implements AddressContract.View {

    @OnClick({R.id.iv_finish, R.id.ll_find_phone, R.id.ll_find_id})
    public void onclick(View view) {
        // A single intent serves both search branches. The only difference between them is the
        // value put under the "search" key.
        Intent intent = new Intent(AddFriendsActivity.this, SearchFirendActivity.class);
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_find_phone:
                intent.putExtra("search", "phone");
                startActivity(intent);
                break;
            case R.id.ll_find_id:
                // The ll_find_id item sends "nickname" as its search mode.
                intent.putExtra("search", "nickname");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_friends;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        // This screen has no presenter; none of its own code uses persenter.
        return null;
    }

    /**
     * The callbacks below exist only to satisfy AddressContract.View and do nothing.
     */
    @Override
    public void addressDataReturn(AddressBean bean) {

    }

    @Override
    public void getFirendList(FirendListBean bean) {

    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {

    }

    @Override
    public void getAgreeAsk(RestultBean bean) {

    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {

    }

    @Override
    public void getcreateGroup(RestultBean bean) {

    }

    @Override
    public void getetGroupName(RestultBean bean) {

    }

    @Override
    public void getSearchFirend(SearchFirendBean bean) {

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

    @Override
    public void getGroupList(GroupListBean bean) {

    }
}
