/*
 * Runs a one-to-one chat screen over a WebSocket, loading the message history through
 * AddressPersenter. initView sets up the list, opens the socket on a background thread and starts
 * a heartbeat on the main-thread handler. Once connected, the client sends a login frame carrying
 * the user_id extra. Sending writes a send_msg frame and appends the text locally, while each
 * incoming frame triggers a full reload of the history for the user_id and to_id pair, which
 * getChatMessage puts in place of the list. onDestroy stops the heartbeat before closing, so it
 * cannot open a new socket afterwards.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.pelnemex.view.mine.adapter.ChatMessageAdapter;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatRoomActivity extends BaseActivity implements AddressContract.View {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_right)
    FrameLayout flRight;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.recyclerView_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.editText_message)
    EditText editTextMessage;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.liear)
    LinearLayout liear;

    /**
     * Shared by the heartbeat, the connect thread, the send button and closeConnect;
     * initSocketClient replaces it and closeConnect sets it to null.
     */
    private JWebSocketClient jWebSocketClient;
    private ChatMessageAdapter adapter;
    /**
     * Backs the adapter; getChatMessage replaces its content, and a sent message is appended to
     * it.
     */
    private List<ChatMessageBean.DataBean.ListBean> mList = new ArrayList<>();
    private static final String TAG = "ChatRoomActivity";
    private Handler mHandler = new Handler();//初始化handler


    /**
     * Clears pending heartbeats, then reconnects on a new thread because reconnectBlocking waits
     * for the server. The heartbeat calls this and then re-posts itself right after, so the check
     * keeps running every 10 seconds.
     */
    private void reconnectWs() {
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

    //每隔10秒进行一次对长连接的心跳检测
    private static final long HEART_BEAT_RATE = 10 * 1000;
    /**
     * Every HEART_BEAT_RATE (10 000 ms) it reconnects a closed client, or builds a new one if the
     * field is null, then schedules itself again; it stops only when onDestroy removes it.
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

    @Override
    protected void initView() {
        // The "nikename" extra becomes the title.
        String nikename = getIntent().getStringExtra("nikename");
        tvTitle.setText(nikename);
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMessageAdapter(this, mList);
        recyclerViewChat.setAdapter(adapter);
        initSocketClient();
        // The first check runs 10 seconds after setup, giving the first connect time to finish.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    /**
     * Each call makes a new client and a new connect thread; any previous client is not closed
     * here.
     */
    private void initSocketClient() {
        URI uri = URI.create(Constant.CHAT_URL);
        jWebSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSClientService", message);
                String id = getIntent().getStringExtra("user_id");
                String to_id = getIntent().getStringExtra("to_id");
                ((AddressPersenter) persenter).getChatMessage(id, to_id);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                Log.e(TAG, "即时通讯onError: " + ex.toString());
            }

        };
        // Connecting waits for the server, so it and the login run off the UI thread.
        final JWebSocketClient client = jWebSocketClient;
        new Thread() {
            @Override
            public void run() {
                try {
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A failed or interrupted connect leaves the client not open. The toast goes
                // through runOnUiThread because this is a worker thread, and the next heartbeat
                // tries to reconnect.
                if (!client.isOpen()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("未连接状态");
                        }
                    });
                    return;
                }
                // The login frame has cmd "login" and from_id set to the user_id extra, e.g.
                // {"cmd":"login","from_id":"7"}.
                String id = getIntent().getStringExtra("user_id");
                String to_id = getIntent().getStringExtra("to_id");
                Map<String, String> map = new HashMap<>();
                map.put("cmd", "login");
                map.put("from_id", id);
                JSONObject jsonObject = new JSONObject(map);

                Log.i(TAG, "initView: " + jsonObject);
                // The field is read again here, so if closeConnect cleared it during the connect,
                // nothing is sent.
                if (jWebSocketClient != null && jWebSocketClient.isOpen()) {
                    jWebSocketClient.send(jsonObject.toString());
                }
            }
        }.start();
    }

    @Override
    protected void initData() {
        // Loads the stored history for this pair; the result arrives in getChatMessage.
        String id = getIntent().getStringExtra("user_id");
        String to_id = getIntent().getStringExtra("to_id");
        ((AddressPersenter) persenter).getChatMessage(id, to_id);
        Log.i(TAG, "initData: " + id + "-" + to_id);
    }

    @Override
    protected IPersenter initPersenter() {
        return new AddressPersenter();
    }

    /**
     * Both bound views call this method, so the view id decides whether to close the screen or
     * send.
     */
    @OnClick({R.id.fl_back, R.id.btn_send})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_send:
                String id = getIntent().getStringExtra("user_id");
                String to_id = getIntent().getStringExtra("to_id");
                // The frame carries from_id, to_id, the typed content and type "text" under cmd
                // "send_msg".
                Map<String, String> map = new HashMap<>();
                map.put("cmd", "send_msg");
                map.put("from_id", id);
                map.put("to_id", to_id);
                map.put("content", editTextMessage.getText().toString());
                map.put("type", "text");
                JSONObject jsonObject = new JSONObject(map);
                Log.i(TAG, "initView: " + jsonObject);
                if (jWebSocketClient != null && jWebSocketClient.isOpen()) {
                    jWebSocketClient.send(jsonObject.toString());
                } else {
                    // Not sent: the text stays in the input for another try.
                    toast("未连接状态");
                    break;
                }
                // 发送消息
                String avatar = RXSPTool.getString(this, "avatar");
                // The sent text appears on the "right" side with the avatar saved in preferences,
                // without waiting for the server; the next incoming frame replaces the list with
                // the server's history.
                mList.add(new ChatMessageBean.DataBean.ListBean("text", editTextMessage.getText().toString(), "right", new ChatMessageBean.DataBean.ListBean.FromUserBean(avatar)));
                recyclerViewChat.smoothScrollToPosition(mList.size() - 1);
                adapter.notifyDataSetChanged();
                // The input is cleared only after the message was sent and added.
                editTextMessage.setText("");
                break;
        }
    }

    @Override
    public void getFirendList(FirendListBean bean) {

    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {

    }

    @Override
    public void getAgreeAsk(RestultBean bean) {

    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {
        // On code 1 the whole list is swapped for the server's; other codes are only logged and
        // the list stays as it was.
        if (bean.getCode() == 1) {
            mList.clear();
            mList.addAll(bean.getData().getList());
            // Scrolls to the last item only when there are at least two messages, e.g. five
            // messages scroll to position 4.
            if (mList.size() > 1) {
                recyclerViewChat.smoothScrollToPosition(mList.size() - 1);
            }
            adapter.notifyDataSetChanged();
        } else {
            Log.i(TAG, "getChatMessage: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getGroupMessage(GroupMessageBean bean) {

    }

    @Override
    public void getGroupList(GroupListBean bean) {

    }

    @Override
    public void getSearchFirend(SearchFirendBean bean) {

    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {

    }

    @Override
    public void addressDataReturn(AddressBean addressBean) {

    }

    @Override
    public void getetGroupName(RestultBean restultBean) {

    }

    @Override
    public void getoutGroup(RestultBean restultBean) {

    }

    @Override
    public void getcreateGroup(RestultBean restultBean) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed first, so a pending heartbeat cannot find the null field and call
        // initSocketClient after closeConnect.
        mHandler.removeCallbacks(heartBeatRunnable);
        closeConnect();
    }

    /**
     * Closes the client if there is one; the finally block sets the field to null even if close
     * throws.
     */
    private void closeConnect() {
        try {
            if (null != jWebSocketClient) {
                jWebSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            jWebSocketClient = null;
        }
    }
}
