/*
 * Shows the user's conversations and keeps their unread counts current. getMessageList fetches the
 * list through MessagePersenter in initData, which runs again on every resume, after a successful
 * delete and on pull-to-refresh. Tapping a row first asks the server to mark that conversation
 * read, then opens a group or one-to-one chat depending on the row's user type. When the read
 * request succeeds, getsingleToRead sets the unread count to zero on the matching rows. The plus
 * button opens a popup with shortcuts to add a friend or start a group chat.
 */
package com.pelnemex.view.message;

import android.app.Activity;
import android.content.Intent;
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

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.MagessListAdapter;
import com.pelnemex.base.BaseFragment;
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

public class MessageListFragment extends BaseFragment implements MessageContract.View {

    @BindView(R.id.magess_fried_rcy)
    RecyclerView magessFriedRcy;
    /**
     * Rows shown by the adapter. They are cleared and refilled in place on each successful load,
     * and clicks read from this list by position.
     */
    private ArrayList<MessageListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    @BindView(R.id.view_layout)
    TextView viewLayout;
    @BindView(R.id.seach_image)
    ImageView seachImage;

    @BindView(R.id.refresh_layout_id)
    SwipeRefreshLayout refreshLayoutId;
    @BindView(R.id.magess_jia_btn)
    TextView magessJiaBtn;
    private MagessListAdapter adapter;
    /**
     * Row opened most recently.
     */
    private int mposition;
    /**
     * From id and user type of the conversation last opened, so getsingleToRead can find its row
     * even if mList was refreshed or reordered in the meantime.
     */
    private String mReadFromId;
    private String mReadUserType;

    @Override
    protected IPersenter createPersenter() {
        return new MessagePersenter();
    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView(View view) {

        // Declared final so the scroll listener below can query it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        magessFriedRcy.setLayoutManager(layoutManager);

        adapter = new MagessListAdapter(getContext(), mList);
        magessFriedRcy.setAdapter(adapter);
        adapter.setOnclick(new MagessListAdapter.onclick() {
            @Override
            public void onclick(int position) {
                // Deletes by the row's server id. The list reloads only when the server reports
                // success.
                int id = mList.get(position).getId();
                ((MessagePersenter) persenter).getdeleteMessage("" + id);
            }

            @Override
            public void chat(int position) {
                int user_id = RXSPTool.getInt(getContext(), "user_id");
                Log.i("BOBO", "chat: " + position);
                // The row's from id and type are saved before the read request, so its callback
                // can find the rows to update.
                mposition = position;
                mReadFromId = mList.get(position).getFrom_id() + "";
                mReadUserType = mList.get(position).getUser_type();
                ((MessagePersenter) persenter).getsingleToRead("" + user_id, "" + mList.get(position).getFrom_id());
                // The type "group" opens the group room with the from id as group_id. Any other
                // type opens a one-to-one chat with the from id as to_id.
                if (mList.get(position).getUser_type().equals("group")) {
                    Intent intent = new Intent(getContext(), GroupRoomActivity.class);
                    intent.putExtra("user_id", "" + user_id);
                    intent.putExtra("group_id", "" + mList.get(position).getFrom_id());
                    intent.putExtra("nikename", "" + mList.get(position).getFrom_user().getNickname());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ChatRoomActivity.class);
                    intent.putExtra("user_id", "" + user_id);
                    intent.putExtra("to_id", "" + mList.get(position).getFrom_id());
                    intent.putExtra("nikename", "" + mList.get(position).getFrom_user().getNickname());
                    startActivity(intent);
                }


            }
        });
        magessFriedRcy.setItemAnimator(new DefaultItemAnimator());
        refreshLayoutId.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//刷新
                ((MessagePersenter) persenter).getMessageList("" + RXSPTool.getInt(getContext(), "user_id"));
                // The spinner is stopped right after the request is issued, not when the new list
                // arrives.
                refreshLayoutId.setRefreshing(false);//取消刷新
            }
        });
        magessFriedRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = layoutManager.findLastVisibleItemPosition();
                    int totals = layoutManager.getItemCount();
                }
            }
        });
        magessJiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press inflates and shows a new popup.
                initpopup();
            }
        });
    }

    @Override
    protected void initData() {
        // initData is also called from onResume and after a delete, so each of those reloads the
        // whole list.
        Log.e("用户ID：", RXSPTool.getInt(getContext(), "user_id") + "");
        ((MessagePersenter) persenter).getMessageList("" + RXSPTool.getInt(getContext(), "user_id"));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a chat reloads the list, which also picks up read counts from the
        // server.
        initData();
    }


    @Override
    public void getMessageList(MessageListBean bean) {
        // A code of 1 means success. On any other code the old rows stay visible and the code and
        // message are logged.
        if (bean.getCode() == 1) {
            mList.clear();
            mList.addAll(bean.getData().getData());
            adapter.notifyDataSetChanged();
        } else {
            Log.i("我的回话", "getMessageList: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getdeleteMessage(RestultBean bean) {
        if (bean.getCode() == 1) {
            // The message is shown either way. The list is refetched only when the delete
            // succeeded.
            initData();
            toast(bean.getMsg());
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getsingleToRead(RestultBean bean) {
        if (bean.getCode() == 1) {
            // Matches on both from id and type. For example, with "17" and "group" saved, a group
            // row from 17 is cleared, but a private row from 17 is not.
            for (MessageListBean.DataBeanX.DataBean item : mList) {
                if ((item.getFrom_id() + "").equals(mReadFromId)
                        && mReadUserType.equals(item.getUser_type())) {
                    item.setNo_read_num(0);
                }
            }
            // Every row is refreshed, because more than one row can match.
            adapter.notifyDataSetChanged();
            Log.i("BOBO", "getsingleToRead: " + bean.getCode() + bean.getMsg());
        } else {
            Log.i("BOBO", "getsingleToRead: " + bean.getCode() + bean.getMsg());
        }
    }


    private void initpopup() {
        // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values passed
        // next.
        final View view = LayoutInflater.from(context).inflate(R.layout.popuplayout_magess, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView popComputer = (TextView) view.findViewById(R.id.pop_computer);
        TextView popFinancial = (TextView) view.findViewById(R.id.pop_financial);

        // Focusable, so the popup takes key input such as Back while it is open.
        popupWindow.setFocusable(true);
        // Drops below the plus button, shifted 11 pixels right and 7 pixels down.
        popupWindow.showAsDropDown(magessJiaBtn, 11, 7);

        popComputer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut dismisses the popup after starting its screen.
                ActManager.startActivity((Activity) context, AddFriendsActivity.class, false);
                popupWindow.dismiss();
            }
        });
        popFinancial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity((Activity) context, NewGroupChatActivity.class, false);
                popupWindow.dismiss();
            }
        });
    }
}
