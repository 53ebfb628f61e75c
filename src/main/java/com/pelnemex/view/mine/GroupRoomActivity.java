/*
 * Runs a group chat room. Messages are loaded through AddressPersenter, and a WebSocket carries
 * the join and send commands. initView sets up the list and opens the socket on a background
 * thread, which joins the group with an add_group command once connected. Each incoming socket
 * message only triggers a fresh getGroupMessage request, and its result replaces the whole list.
 * Sending, when the socket is open, writes a send_to_group command and appends the text locally. A
 * 10-second heartbeat on the main Handler rebuilds or reconnects the client, and onDestroy stops
 * the heartbeat before closing the socket.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.constants.Constant;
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
import com.pelnemex.utils.JWebSocketClient;
import com.pelnemex.view.mine.adapter.GroupMessageAdapter;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GroupRoomActivity extends BaseActivity implements AddressContract.View {
    /**
     * 10,000 ms between heartbeat checks.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_right)
    FrameLayout flRight;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.liear)
    LinearLayout liear;
    @BindView(R.id.recyclerView_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.editText_message)
    EditText editTextMessage;
    @BindView(R.id.btn_send)
    TextView btnSend;
    /**
     * Set from the intent in initData and used by send, by the popup actions and by the rename
     * screen.
     */
    private String user_id;
    private String group_id;
    /**
     * Passed to the adapter in initView and only changed in place (clear, addAll, add). Each
     * change is followed by notifyDataSetChanged.
     */
    private List<GroupMessageBean.DataBean.ListBean> mList = new ArrayList<>();
    private GroupMessageAdapter adapter;
    private static final String TAG = "GroupRoomActivity";
    private JWebSocketClient jWebSocketClient;
    private String nikename;
    private Handler mHandler = new Handler();
    /**
     * A null client is rebuilt from scratch, a closed client is reconnected, and any other client
     * is left alone. Either way the check reposts itself 10 s later, so it repeats until onDestroy
     * removes it.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (jWebSocketClient != null) {
                if (jWebSocketClient.isClosed()) {
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                initSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    private void reconnectWs() {
        // When called from the heartbeat this removes nothing pending, because the running check
        // reposts itself right after. The blocking reconnect then runs on its own thread, away
        // from the UI thread.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    //重连
                    jWebSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void initView() {
        nikename = getIntent().getStringExtra("nikename");
        tvTitle.setText(nikename);
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new GroupMessageAdapter(this, mList);
        recyclerViewChat.setAdapter(adapter);
        //初始化websocket连接
        initSocketClient();
        // The first heartbeat check comes 10 s after the first connection attempt starts.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    private void initSocketClient() {
        URI uri = URI.create(Constant.GROUP_CHAT_URL);
        // The payload is only logged. Each message re-requests the full group history with ids
        // read from the intent, and the answer arrives in getGroupMessage.
        jWebSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSClientService", message);
                String user_id = getIntent().getStringExtra("user_id");
                String group_id = getIntent().getStringExtra("group_id");
                ((AddressPersenter) persenter).getGroupMessage(group_id, user_id);

            }
        };
        // Connecting waits for the server, so it and joining the group run off the UI thread.
        final JWebSocketClient client = jWebSocketClient;
        new Thread() {
            @Override
            public void run() {
                try {
                    // Blocks until the handshake succeeds or fails. An interrupt is printed and
                    // then treated like a failed connection by the isOpen check below.
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //没链接成功
                if (!client.isOpen()) {
                    // Toasts must be shown from the UI thread, so the failure message is posted
                    // there. In this case nothing is sent.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("未连接状态");
                        }
                    });
                    return;
                }


                // The join message has the keys cmd and group_id, for example cmd "add_group" with
                // group_id "7".
                Map<String, String> all_param2 = new HashMap<>();
                all_param2.put("cmd", "add_group");
                all_param2.put("group_id", getIntent().getStringExtra("group_id"));
                JSONObject jsonObject2 = new JSONObject(all_param2);
                Log.i(TAG, "initView: " + jsonObject2);

                // Checks the field rather than the local client, so nothing is sent if
                // closeConnect has already closed and nulled it.
                if (jWebSocketClient != null && jWebSocketClient.isOpen()) {
                    jWebSocketClient.send(jsonObject2.toString());
                }
            }
        }.start();
    }

    @Override
    protected void initData() {
        // Stores the ids for later commands and loads the existing history once. Socket messages
        // reload the history afterwards.
        user_id = getIntent().getStringExtra("user_id");
        group_id = getIntent().getStringExtra("group_id");
        ((AddressPersenter) persenter).getGroupMessage(group_id, user_id);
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
        return R.layout.activity_group_room;
    }

    @OnClick({R.id.fl_back, R.id.iv_more, R.id.btn_send})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_more:
                initpopup();
                break;
            case R.id.btn_send:
                // 发送群消息：cmd、group_id、from_id、content、type
                Map<String, String> all_param5 = new HashMap<>();
                all_param5.put("cmd", "send_to_group");
                all_param5.put("group_id", group_id);
                all_param5.put("from_id", user_id);
                all_param5.put("content", editTextMessage.getText().toString());
                all_param5.put("type", "text");
                JSONObject jsonObject5 = new JSONObject(all_param5);
                Log.i(TAG, "initView: " + jsonObject5);

                // Only a message that was actually sent is echoed into the list.
                if (jWebSocketClient != null && jWebSocketClient.isOpen()) {
                    jWebSocketClient.send(jsonObject5.toString());
                } else {
                    // Not sent: the text stays in the input for another try.
                    toast("未连接状态");
                    break;
                }
                // The local echo uses the avatar saved under "avatar" in RXSPTool's shared
                // preferences, the type "text" and the side "right".
                String avatar = RXSPTool.getString(this, "avatar");
                mList.add(new GroupMessageBean.DataBean.ListBean("text", editTextMessage.getText().toString(), "right", new GroupMessageBean.DataBean.ListBean.FromUserBean(avatar)));
                // Scrolls to the new last index; after a sixth message that is position 5.
                recyclerViewChat.smoothScrollToPosition(mList.size() - 1);
                adapter.notifyDataSetChanged();
                editTextMessage.setText("");
                break;
        }
    }

    private void initpopup() {
        View inflate = LayoutInflater.from(GroupRoomActivity.this).inflate(R.layout.popuplayout_more, null);
        // A wrap-content popup is built from popuplayout_more each time the menu icon is tapped.
        // It is shown below ivMore, shifted 11 px right and 7 px down.
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView groupName = (TextView) inflate.findViewById(R.id.pop_groupname);
        TextView logout = (TextView) inflate.findViewById(R.id.pop_logout);
        //焦点
        popupWindow.setFocusable(true);
        //设置popupWindow显示的位置
        popupWindow.showAsDropDown(ivMore, 11, 7);
        groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupRoomActivity.this, ModifyGroupNameActivity.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("group_id", group_id);
                intent.putExtra("nikename", nikename);
                // onActivityResult matches request code 100 and also requires result code 200
                // before it reads the new name.
                startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });
        // The outcome arrives in getoutGroup, which closes the room on code 1 and otherwise only
        // toasts the message.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddressPersenter) persenter).getoutGroup(group_id, user_id);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * This and the other AddressContract.View callbacks below that this room does not use are left
     * empty.
     */
    @Override
    public void getcreateGroup(RestultBean restultBean) {

    }

    @Override
    public void getetGroupName(RestultBean restultBean) {

    }

    @Override
    public void getGroupMessage(GroupMessageBean groupMessageBean) {
        if (groupMessageBean.getCode() == 1) {
            mList.clear();
            mList.addAll(groupMessageBean.getData().getList());
            // With one message or none there is no scroll. With 8 messages the list scrolls to
            // position 7.
            if (mList.size() > 1) {
                recyclerViewChat.smoothScrollToPosition(mList.size() - 1);
            }
            adapter.notifyDataSetChanged();

        } else {
            Log.i(TAG, "getGroupMessage: " + groupMessageBean.getCode() + groupMessageBean.getMsg());
        }
    }

    @Override
    public void getoutGroup(RestultBean restultBean) {
        if (restultBean.getCode() == 1) {
            toast(restultBean.getMsg());
            finish();
        } else {
            toast(restultBean.getMsg());
            Log.i(TAG, "getoutGroup: " + restultBean.getCode() + restultBean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as one from leaving the rename screen another way, leaves the
        // title unchanged.
        if (requestCode == 100 && resultCode == 200) {
            String nikename1 = data.getStringExtra("nikename");
            tvTitle.setText(nikename1);
        }

    }

    @Override
    public void getSearchFirend(SearchFirendBean searchFirendBean) {

    }

    @Override
    public void addressDataReturn(AddressBean addressBean) {

    }

    @Override
    public void getGroupList(GroupListBean groupListBean) {

    }

    @Override
    public void getAddFirendAsk(RestultBean restultBean) {

    }

    @Override
    public void getFirendAsk(FirendAskBean firendAskBean) {

    }

    @Override
    public void getAgreeAsk(RestultBean restultBean) {

    }

    @Override
    public void getFirendList(FirendListBean firendListBean) {

    }

    @Override
    public void getChatMessage(ChatMessageBean chatMessageBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The heartbeat is removed first. Otherwise a pending check would find the client nulled
        // by closeConnect and open a new connection after the screen is gone.
        mHandler.removeCallbacks(heartBeatRunnable);
        //关闭连接
        closeConnect();
    }

    private void closeConnect() {
        try {
            if (null != jWebSocketClient) {
                jWebSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is nulled even if close throws, so later sends and checks see no client.
            jWebSocketClient = null;
        }
    }
}
