/*
 * Lets the user pick friends from a list and create a group chat with them. The list comes from
 * AddressPersenter.getFirendList, which is called from initData, from every onResume and from a
 * keyboard search. The result lands in getFirendList, which refills mList and refreshes the
 * adapter. Tapping a row toggles that friend's checked flag. The create button joins the checked
 * friend ids with the current user's id and sends them to getcreateGroup, whose callback closes
 * the screen on success.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.pelnemex.view.mine.adapter.NewGroupChatAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewGroupChatActivity extends BaseActivity implements AddressContract.View{


    @BindView(R.id.iv_finsh)
    ImageView ivFinsh;

    @BindView(R.id.rv_group_chat)
    RecyclerView rvGroupChat;

    @BindView(R.id.ll_top)
    RelativeLayout llTop;

    @BindView(R.id.view_layout)
    TextView viewLayout;
    @BindView(R.id.seach_image)
    ImageView seachImage;

    @BindView(R.id.et_sousuo)
    EditText etSousuo;

    @BindView(R.id.rl_sousuo)
    RelativeLayout rlSousuo;

    @BindView(R.id.btn_new_group)
    Button btnNewGroup;

    private NewGroupChatAdapter adapter;
    /**
     * Filter for the initial load and for reloads. It is never reassigned here, so initData and
     * onResume always ask for the unfiltered list, while a keyboard search passes the typed text
     * directly.
     */
    private String name="";
    /**
     * Refilled in place with clear and addAll and never reassigned, so the reference handed to
     * NewGroupChatAdapter in initView stays the list that holds the data.
     */
    private List<FirendListBean.DataBean.ListBean> mList = new ArrayList<>();
    private static final String TAG = "NewGroupChatActivity";
    private String id;

    @Override
    protected void initView() {
        etSousuo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSousuo.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        etSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search fires on the keyboard search action or on an Enter key event. The event is
                // null for plain IME actions, hence the null check. Returning false leaves the
                // default key handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏软键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    // After the keyboard is hidden, the typed text goes out as the name filter
                    // with the stored user_id, and the response replaces the list through
                    // getFirendList.
                    Log.i(TAG, "onEditorAction: " + v.getText());

                    ((AddressPersenter) persenter).getFirendList(RXSPTool.getInt(NewGroupChatActivity.this, "user_id") + "", v.getText().toString());
                }
                return false;
            }
        });
        rvGroupChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
         adapter = new NewGroupChatAdapter(this, mList);
        rvGroupChat.setAdapter(adapter);

        adapter.setOnclike(new NewGroupChatAdapter.Onclike() {
            @Override
            public void getSelect(int position) {
                // Flips the tapped friend's checked flag, so a second tap deselects it;
                // notifyDataSetChanged then redraws every row.
                mList.get(position).getFriend().setChecked(!mList.get(position).getFriend().isChecked());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_finsh, R.id.btn_new_group})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_finsh:
                finish();
                break;
            case R.id.btn_new_group:

                StringBuffer buffer = new StringBuffer();

                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getFriend().isChecked()) {
                        buffer.append(mList.get(i).getFriend_id() + ",");
                    }
                }

                // With nothing checked the buffer stays empty, so only a toast is shown and no
                // request is sent.
                if (buffer.length() <= 0) {
                    toast("请选择好友");
                    return;
                }

                // Drops the trailing comma left by the loop. Example: checked friends 5 and 9 give
                // "5,9," and then "5,9"; with user_id 3 the member string below becomes "[3,5,9]".
                id = buffer.replace(buffer.length() - 1, buffer.length(), "").toString();

                // The current user always comes first in the bracketed member list, and the same
                // id is passed separately as the second argument.
                String friens_id = "[" + RXSPTool.getInt(this, "user_id") + "," + id + "]";
                Log.i(TAG, "onclick: " + friens_id);
                ((AddressPersenter) persenter).getcreateGroup(friens_id, RXSPTool.getInt(this, "user_id") + "");

                break;
            default:
                break;
        }

    }



    @Override
    protected void initData() {
        ((AddressPersenter) persenter).getFirendList(RXSPTool.getInt(this, "user_id") + "", name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AddressPersenter) persenter).getFirendList(RXSPTool.getInt(this, "user_id") + "", name);
    }

    @Override
    protected IPersenter initPersenter() {
        return new AddressPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat;
    }

    /**
     * Of these result callbacks, only getFirendList and getcreateGroup act on their results; the
     * rest are empty.
     */
    @Override
    public void getSearchFirend(SearchFirendBean bean) {

    }

    @Override
    public void getFirendList(FirendListBean bean) {
        // Code 1 marks success; any other code leaves the current list and selections untouched
        // and only logs the code and message.
        if (bean.getCode() == 1) {
            mList.clear();
            mList.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getFirendList: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {

    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {

    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {

    }

    @Override
    public void addressDataReturn(AddressBean bean) {

    }

    @Override
    public void getAgreeAsk(RestultBean bean) {

    }

    @Override
    public void getGroupList(GroupListBean bean) {

    }

    @Override
    public void getcreateGroup(RestultBean bean) {
        // On failure a toast reports it and the screen stays open with its selections, so the user
        // can retry.
        if (bean.getCode() == 1) {
            toast("创建成功");
            finish();
        } else {
            toast("创建失败");
            Log.i(TAG, "getcreateGroup: " + bean.getCode() + bean.getMsg());
        }

    }

    @Override
    public void getoutGroup(RestultBean bean) {

    }

    @Override
    public void getetGroupName(RestultBean bean) {

    }

    @Override
    public void getGroupMessage(GroupMessageBean bean) {

    }
}
