/*
 * Shows the signed-in user's conversation list and lets the user open, delete or start
 * conversations. The user id is read as an int from shared preferences under "user_id" and sent as
 * a string to MessagePersenter, whose replies come back through the MessageContract.View callbacks
 * getMessageList, getdeleteMessage and getsingleToRead. The list is loaded in initData, which runs
 * on every onResume and after a successful delete, so returning from a chat screen reloads it.
 * Tapping a row first asks the presenter to mark it read, then opens a group or one-to-one chat
 * screen, and the read reply clears that row's unread count.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.MagessListAdapter;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.MessageContract;
import com.pelnemex.model.bean.MessageListBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.MessagePersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.view.mine.AddFriendsActivity;
import com.pelnemex.view.mine.ChatRoomActivity;
import com.pelnemex.view.mine.GroupRoomActivity;
import com.pelnemex.view.mine.NewGroupChatActivity;

import java.util.ArrayList;

public class MagessActivity extends BaseActivity implements MessageContract.View {

    private static final String TAG = "MagessActivity";
    @BindView(R.id.title_id)
    TextView titleId;
    @BindView(R.id.view_layout)
    TextView viewLayout;
    @BindView(R.id.seach_image)
    ImageView seachImage;
    @BindView(R.id.magess_fried_rcy)
    RecyclerView magessFriedRcy;
    @BindView(R.id.refresh_layout_id)
    SwipeRefreshLayout refreshLayoutId;
    @BindView(R.id.magess_jia_btn)
    TextView magessJiaBtn;
    @BindView(R.id.close)
    ImageView close;
    private MagessListAdapter adapter;
    private ArrayList<MessageListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Row index saved when a chat is opened. It is
     * only meaningful while mList keeps the order it had at the time of the tap.
     */
    private int mposition;
    /**
     * From id and user type of the conversation last opened, so getsingleToRead can find its row
     * even if mList was refreshed or reordered in the meantime.
     */
    private String mReadFromId;
    private String mReadUserType;

    @Override
    protected void initView() {

        // Declared final because the scroll listener below reads it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        magessFriedRcy.setLayoutManager(layoutManager);
        // The adapter is built on this same mList object, which is why getMessageList clears and
        // refills it in place rather than assigning a new list.
        adapter = new MagessListAdapter(this, mList);
        magessFriedRcy.setAdapter(adapter);
        adapter.setOnclick(new MagessListAdapter.onclick() {
            @Override
            public void onclick(int position) {
                // The delete request is keyed by the row's message id sent as a string; the row
                // only disappears once getdeleteMessage sees code 1 and reloads the list.
                int id = mList.get(position).getId();

                ((MessagePersenter) persenter).getdeleteMessage(id + "");

            }

            @Override
            public void chat(int position) {

                // The logged-in user id comes from shared preferences as an int and is turned into
                // a string for both the read request and the chat screen extras.
                int userId = RXSPTool.getInt(MagessActivity.this, "user_id");
                Log.i(TAG, "chat: " + position);
                mposition = position;
                // The row's identity is saved before the read request is sent, so the reply can
                // find the matching rows by id and type rather than by position.
                mReadFromId = mList.get(position).getFrom_id() + "";
                mReadUserType = mList.get(position).getUser_type();

                ((MessagePersenter) persenter).getsingleToRead(userId + "", mList.get(position).getFrom_id() + "");

                // Only a user type exactly equal to "group" opens the group room, passing from_id
                // as group_id; every other type opens the one-to-one chat with from_id as to_id.
                if (mList.get(position).getUser_type().equals("group")) {
                    Intent intent = new Intent(MagessActivity.this, GroupRoomActivity.class);
                    intent.putExtra("user_id", userId + "");
                    intent.putExtra("group_id", mList.get(position).getFrom_id() + "");
                    intent.putExtra("nikename", mList.get(position).getFrom_user().getNickname() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MagessActivity.this, ChatRoomActivity.class);
                    intent.putExtra("user_id", userId + "");
                    intent.putExtra("to_id", mList.get(position).getFrom_id() + "");
                    intent.putExtra("nikename", mList.get(position).getFrom_user().getNickname() + "");
                    startActivity(intent);
                }
            }
        });
        magessFriedRcy.setItemAnimator(new DefaultItemAnimator());
        // A pull re-requests the whole list; new rows appear when the getMessageList callback
        // arrives.
        refreshLayoutId.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MessagePersenter) persenter).getMessageList("" + RXSPTool.getInt(MagessActivity.this, "user_id"));
                refreshLayoutId.setRefreshing(false);
            }
        });

        magessFriedRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                }
            }
        });

        magessJiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initpopup();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initpopup() {

        // A new popup is inflated on every tap of the add button; with a null parent its size
        // comes from the WRAP_CONTENT values given to the PopupWindow.
        View contentview = LayoutInflater.from(this).inflate(R.layout.popuplayout_magess, null);

        final PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvComputer = contentview.findViewById(R.id.pop_computer);

        TextView tvFinancial = contentview.findViewById(R.id.pop_financial);

        /* 设置弹出窗口特征  */
        popupWindow.setFocusable(true);

        // The menu opens below the add button, offset 11 px right and 7 px down from its
        // bottom-left corner.
        popupWindow.showAsDropDown(magessJiaBtn, 11, 7);

        tvComputer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu choice starts its screen and then dismisses the popup, so the menu is
                // gone when the user comes back.
                ActManager.startActivity(MagessActivity.this, AddFriendsActivity.class, false);

                popupWindow.dismiss();
            }

        });

        tvFinancial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActManager.startActivity(MagessActivity.this, NewGroupChatActivity.class, false);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        Log.e("用户ID：",""+RXSPTool.getInt(this, "user_id"));
        ((MessagePersenter) persenter).getMessageList("" + RXSPTool.getInt(this, "user_id"));

    }

    /**
     * Reloading here makes unread counts and last messages current again after returning from a
     * chat or add screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_magess;
    }

    @Override
    protected IPersenter initPersenter() {
        // The casts to MessagePersenter elsewhere in this class hold because this is the presenter
        // the activity is given.
        return new MessagePersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getMessageList(MessageListBean listBean) {
        // Code 1 means success; the list then takes exactly the server's rows, otherwise the
        // current rows stay and the code and message are logged.
        if (listBean.getCode() == 1) {
            mList.clear();
            mList.addAll(listBean.getData().getData());
            adapter.notifyDataSetChanged();
        } else {
            Log.i("我的回话", "getMessageList: " + listBean.getCode() + listBean.getMsg());
        }
    }

    @Override
    public void getdeleteMessage(RestultBean bean) {
        // On success the list is reloaded so the deleted row goes away; the server message is
        // shown as a toast in both cases.
        if (bean.getCode() == 1) {
            initData();
            toast(bean.getMsg());
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getsingleToRead(RestultBean bean) {
        if (bean.getCode() == 1) {

            // Every row matching both saved values is cleared, e.g. with mReadFromId "42" and type
            // "group", a row whose from_id is 42 and type "group" gets 0 unread, while a non-group
            // row with from_id 42 keeps its count.
            for (MessageListBean.DataBeanX.DataBean item : mList) {
                if ((item.getFrom_id() + "").equals(mReadFromId)
                        && mReadUserType.equals(item.getUser_type())) {
                    item.setNo_read_num(0);
                }
            }
            adapter.notifyDataSetChanged();

            Log.i(TAG, "getsingleToRead: " + bean.getCode() + bean.getMsg());
        } else {

            Log.i(TAG, "getsingleToRead: " + bean.getCode() + bean.getMsg());
        }

    }
}
