/*
 * Lets the user edit a group's name and submit it through AddressPersenter. initView fills the
 * field from the "nikename" extra and wires up the back and save views. Save trims the input,
 * stops with a toast if it is empty, and otherwise sends the user_id and group_id extras with the
 * new name. The presenter answers on getetGroupName(RestultBean); every other AddressContract.View
 * callback is empty because this screen issues only the rename request.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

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

/**
 * Renames a group (user_id, group_id, nikename from GroupRoomActivity). On success it returns
 * result code 200 with the new name as "nikename".
 */
public class ModifyGroupNameActivity extends BaseActivity implements AddressContract.View {
    private EditText etName;
    /**
     * The trimmed name from the last save tap, kept so that the success callback returns exactly
     * what was sent.
     */
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_group_name;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.modify_name_et);
        etName.setText(getIntent().getStringExtra("nikename"));
        findViewById(R.id.modify_back).setOnClickListener(v -> finish());
        findViewById(R.id.modify_save_tv).setOnClickListener(v -> {
            // Because of the trim, input made only of spaces counts as empty and is refused.
            name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                toast("请输入群名称");
                return;
            }
            ((AddressPersenter) persenter).getetGroupName(getIntent().getStringExtra("user_id"), getIntent().getStringExtra("group_id"), name);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPersenter initPersenter() {
        return new AddressPersenter();
    }

    @Override
    public void getetGroupName(RestultBean bean) {
        // The server message is shown whether or not the rename worked; only code 1 counts as
        // success.
        toast(bean.getMsg());
        if (bean.getCode() == 1) {
            Intent intent = new Intent();
            intent.putExtra("nikename", name);
            // Uses result code 200 rather than RESULT_OK (-1), so a caller reading this result
            // must compare against 200.
            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void showErrMsg(String msg) {
        toast(msg);
    }

    @Override
    public void addressDataReturn(AddressBean bean) {
    }

    @Override
    public void getFirendList(FirendListBean bean) {
    }

    @Override
    public void getGroupList(GroupListBean bean) {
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
