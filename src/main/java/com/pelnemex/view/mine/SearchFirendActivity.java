/*
 * Searches for users by the text typed into the search box, lists the results, and sends a friend
 * request when a result with status 0 is tapped. The intent extra "search" decides which argument
 * of getSearchFirend carries the typed text. Results arrive in getSearchFirend, which replaces the
 * whole list on every answer. getAddFirendAsk reports the request outcome by toast. The other
 * AddressContract callbacks are left empty.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.pelnemex.view.mine.adapter.SearchFirendAdapter;

import java.util.ArrayList;
import java.util.List;

//添加好友
public class SearchFirendActivity extends BaseActivity implements AddressContract.View{
    private static final String TAG = "SearchFirendActivity";
    @BindView(R.id.view_layout)
    TextView viewLayout;
    @BindView(R.id.seach_image)
    ImageView seachImage;
    @BindView(R.id.et_sousuo)
    EditText etSousuo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_add)
    RecyclerView rvAdd;
    /**
     * Replaced in full by each search result, never appended to; the adapter is built with it and
     * notified after each change.
     */
    private List<SearchFirendBean.DataBeanX.ListBean.DataBean> mList = new ArrayList<>();
    private SearchFirendAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_firend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Read once and captured by the editor listener below; its value picks the search argument
        // for every search made on this screen.
        String search = getIntent().getStringExtra("search");
        rvAdd.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SearchFirendAdapter(this, mList);
        rvAdd.setAdapter(adapter);
        adapter.setOnclick(new SearchFirendAdapter.onclick() {
            @Override
            public void onclick(int position) {
                // Only results with status 0 send a request; taps on any other status do nothing.
                if (mList.get(position).getStatus()==0) {
                    int id = mList.get(position).getId();
                    ((AddressPersenter) persenter).getAddFirendAsk(RXSPTool.getInt(SearchFirendActivity.this, "user_id")+"",id+"");
                }
            }
        });
        // The search key on the soft keyboard is what triggers onEditorAction with
        // IME_ACTION_SEARCH.
        etSousuo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的搜索按钮
        etSousuo.setInputType(EditorInfo.TYPE_CLASS_TEXT);//设置输入类型
        etSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on a hardware Enter key; event can be
                // null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    Log.i(TAG, "onEditorAction: "+v.getText());
                    // "phone" sends the text as the second argument with the third empty; any
                    // other value sends it as the third with the second empty.
                    if (search.equals("phone")){
                        ((AddressPersenter) persenter).getSearchFirend(RXSPTool.getInt(SearchFirendActivity.this, "user_id") + "", v.getText().toString(), "");
                    }else {
                        ((AddressPersenter) persenter).getSearchFirend(RXSPTool.getInt(SearchFirendActivity.this, "user_id") + "", "", v.getText().toString());
                    }
                }
                // Returns false, so the action is not marked as consumed and the default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_cancel)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new AddressPersenter();
    }
    @Override
    public void addressDataReturn(AddressBean bean) {

    }

    @Override
    public void getFirendList(FirendListBean bean) {

    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {
        // Code 1 means the request was accepted; otherwise the code and message are logged and a
        // failure toast is shown.
        if (bean.getCode()==1) {
            toast("请求已发送");
        }else {
            Log.i(TAG, "getAddFirendAsk: "+bean.getCode()+bean.getMsg());
            toast("请求发送失败");
        }
    }

    @Override
    public void getSearchFirend(SearchFirendBean bean) {
        if (bean.getCode()==1) {
            // An empty result still clears the list, so an earlier search's people are not left on
            // screen.
            if (bean.getData().getList().getData().size()==0){
                mList.clear();
                adapter.notifyDataSetChanged();
                toast("查无此人");
            }else {
                mList.clear();
                mList.addAll(bean.getData().getList().getData());
                adapter.notifyDataSetChanged();
            }
        }else {
            // On a non-success code the list keeps the previous results.
            toast("查找失败");
        }
    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {

    }

    @Override
    public void getAgreeAsk(RestultBean bean) {

    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {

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
    public void getoutGroup(RestultBean bean) {

    }

    @Override
    public void getetGroupName(RestultBean bean) {

    }
}
