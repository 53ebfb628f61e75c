/*
 * Exercises the chat screens for two or three accounts against the test backend held in server.
 * Setup goes straight through HttpManager's test API (friend requests, acceptances, group
 * creation) or through server.chat. The screens are then driven by clicks and checked through
 * their lists, toasts and launched intents. Tests of live rooms start a ChatServer, point
 * Constant.CHAT_URL or GROUP_CHAT_URL at the address it returns before any room starts, and leave
 * stopping it to the @After method. Several tests switch the logged-in user midway with login, and
 * a room started earlier keeps the user id passed in its intent.
 */
package com.pelnemex.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.constants.Constant;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.ChatMessageBean;
import com.pelnemex.view.home.AddressListActivity;
import com.pelnemex.view.home.MagessActivity;
import com.pelnemex.view.message.MessageFragment;
import com.pelnemex.view.message.MessageListFragment;
import com.pelnemex.view.mine.AddFriendsActivity;
import com.pelnemex.view.mine.ChatRoomActivity;
import com.pelnemex.view.mine.GroupRoomActivity;
import com.pelnemex.view.mine.ModifyGroupNameActivity;
import com.pelnemex.view.mine.MyGroupActivity;
import com.pelnemex.view.mine.NewFirendsActivity;
import com.pelnemex.view.mine.NewGroupChatActivity;
import com.pelnemex.view.mine.SearchFirendActivity;

import chat.ChatServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Conversations, contacts, friends, groups, and the chat rooms with two users through the chat stand-ins. */
public class ChatTest extends ScreenTestBase {
    /**
     * Set only by chatServer. It is null when a test runs without a socket server or has already
     * stopped the server itself.
     */
    private ChatServer chat;

    @After
    public void stopChat() throws Exception {
        // Stops the server the test started. Tests that stop it themselves null the field so it is
        // not stopped twice.
        if (chat != null) chat.stop(1000);
    }

    private String chatServer() throws Exception {
        // Built on the shared server.chat store, so messages passed through the socket are the
        // ones the HTTP history calls read back.
        chat = new ChatServer(0, server.chat);
        // begin returns the address the rooms connect to. The caller assigns it to the relevant
        // Constant before starting a room.
        return chat.begin();
    }

    private String uid(String mobile) {
        // Looks the account up by mobile in the server's user store and returns its id as text,
        // the form the "user_id" and "to_id" extras take.
        return server.users.byMobile(mobile).get("id").toString();
    }

    private void befriend(String a, String b) {
        // a sends the request, and b's first pending request is taken as the one to accept. This
        // relies on b having no earlier pending requests.
        HttpManager.getTestApi().getAddFirendAsk(a, b).blockingFirst();
        int ask = HttpManager.getTestApi().getFirendAsk(b).blockingFirst().getData().getList().getData().get(0).getId();
        HttpManager.getTestApi().getAgressAsk(b, "" + ask).blockingFirst();
    }

    /**
     * Creates and binds a fresh holder for pos on each call, without laying out the list. It
     * therefore reflects the adapter's current data even when the RecyclerView has no size. Clicks
     * on the returned view run whatever listeners binding installed.
     */
    private static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    private static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The room's socket has connected (its login or group join follows on the same thread). */
    private static boolean connected(Object room) {
        // Reads the room's private socket field by name. Returns true only while a client exists
        // and reports itself open.
        org.java_websocket.client.WebSocketClient c = ReflectionHelpers.getField(room, "jWebSocketClient");
        return c != null && c.isOpen();
    }

    private void popup(int id) {
        // Clicks an item in the most recent popup window the application shows, such as the menu
        // opened by a plus or more button.
        PopupWindow p = Shadows.shadowOf((android.app.Application) app).getLatestPopupWindow();
        click(p.getContentView().findViewById(id));
    }

    @Test
    public void conversationListOpensMarksReadAndDeletes() throws Exception {
        String a = uid("13800000021"), b = uid("13800000022");
        // A message from b to a is stored before a logs in, so the conversation arrives with one
        // unread.
        server.chat.storeChatMessage(Integer.parseInt(b), Integer.parseInt(a), "在吗");
        login("13800000021");
        MainActivity tabs = start(MainActivity.class, null);
        ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_discover);
        // Idling after the tab switch lets the fragment transaction attach MessageFragment and its
        // child list.
        ShadowLooper.idleMainLooper();
        Fragment messages = tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageFragment).findFirst().get();
        MessageListFragment list = (MessageListFragment) messages.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageListFragment).findFirst().get();
        RecyclerView rv = list.getView().findViewById(R.id.magess_fried_rcy);
        awaitThat("conversation shown", () -> count(rv) == 1);
        assertEquals("用户0022", text(rv, 0, R.id.magess_name_tv));
        assertEquals("在吗", text(rv, 0, R.id.magess_content_tv));
        assertEquals("1", text(rv, 0, R.id.magess_num_tv));

        click(row(rv, 0));
        Intent room = started(tabs);
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(b, room.getStringExtra("to_id"));
        assertEquals(a, room.getStringExtra("user_id"));
        // Opening the conversation clears the unread badge asynchronously, so the test polls until
        // the badge is gone.
        awaitThat("marked read", () -> row(rv, 0).findViewById(R.id.magess_num_tv).getVisibility() == View.GONE);

        click(row(rv, 0).findViewById(R.id.magess_delete_tv));
        awaitThat("deleted", () -> count(rv) == 0 && "删除成功".equals(toast()));

        click(list.getView().findViewById(R.id.magess_jia_btn));
        // The plus button's popup item pop_financial starts group creation.
        popup(R.id.pop_financial);
        assertEquals(NewGroupChatActivity.class.getName(), started(tabs).getComponent().getClassName());
    }

    @Test
    public void contactsListSearchAndOpenAChat() throws Exception {
        String a = uid("13800000031"), b = uid("13800000032");
        // This third account is never befriended, so the search for its number below must come
        // back empty.
        uid("13800000033");
        befriend(a, b);
        login("13800000031");
        AddressListActivity contacts = start(AddressListActivity.class, null);
        RecyclerView rv = contacts.findViewById(R.id.address_fried_rcy);
        awaitThat("friend listed", () -> count(rv) == 1);
        assertEquals("用户0032", text(rv, 0, R.id.address_name_tv));

        EditText search = contacts.findViewById(R.id.et_sousuo);
        search.setText("0033");
        // A one-slot array lets the lambda keep a counter. The search is re-sent on polls 0, 50,
        // 100 and so on while rows remain, not on every poll.
        int[] polls = {0};
        // onCreate and onResume both load the whole list; a late answer of theirs can land after the search's.
        awaitThat("a non-friend is not found", () -> {
            if (count(rv) != 0 && polls[0]++ % 50 == 0) search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return count(rv) == 0;
        });
        search.setText("0032");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitThat("the friend is found", () -> count(rv) == 1);
        click(row(rv, 0));
        Intent room = started(contacts);
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(b, room.getStringExtra("to_id"));
        assertEquals("用户0032", room.getStringExtra("nikename"));
        // entries[i] is the screen that ids[i] must open; both arrays list four entries in the
        // same order.
        Class<?>[] entries = {NewFirendsActivity.class, MyGroupActivity.class, MagessActivity.class, AddFriendsActivity.class};
        int[] ids = {R.id.ll_newFirends, R.id.ll_group, R.id.iv_message, R.id.iv_addfirend};
        for (int i = 0; i < ids.length; i++) {
            click(contacts.findViewById(ids[i]));
            assertEquals(entries[i].getName(), started(contacts).getComponent().getClassName());
        }
    }

    @Test
    public void searchAddAndAcceptAFriend() throws Exception {
        String a = uid("13800000041"), b = uid("13800000042");
        login("13800000041");
        AddFriendsActivity add = start(AddFriendsActivity.class, null);
        click(add.findViewById(R.id.ll_find_phone));
        SearchFirendActivity search = start(SearchFirendActivity.class, started(add));
        EditText et = search.findViewById(R.id.et_sousuo);
        RecyclerView rv = search.findViewById(R.id.rv_add);
        et.setText("13900000000");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A number with no account produces a toast and lists nobody.
        awaitThat("nobody found", () -> "查无此人".equals(toast()));
        et.setText("13800000042");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitThat("found", () -> count(rv) == 1);
        assertEquals("用户0042", text(rv, 0, R.id.tv_name));
        click(row(rv, 0).findViewById(R.id.tv_status));
        awaitThat("request sent", () -> "请求已发送".equals(toast()));

        // Switching to b by login. b's friend-request screen then lists a's request.
        login("13800000042");
        NewFirendsActivity asks = start(NewFirendsActivity.class, null);
        RecyclerView list = asks.findViewById(R.id.rv_myfirend);
        awaitThat("request listed", () -> count(list) == 1);
        assertEquals("用户0041", text(list, 0, R.id.tv_name));
        click(row(list, 0).findViewById(R.id.tv_apply));
        awaitThat("accepted", () -> "添加成功".equals(toast()));
        awaitThat("shown as added", () -> "已添加".equals(text(list, 0, R.id.tv_apply)));
        // b's friend list from the API names a as friend_id, which shows the acceptance was
        // stored.
        assertEquals(a, "" + HttpManager.getTestApi().getFirendList(b, "").blockingFirst().getData().getList().get(0).getFriend_id());
    }

    @Test
    public void createAGroupThenOpenItFromMyGroups() throws Exception {
        String a = uid("13800000051"), b = uid("13800000052");
        befriend(a, b);
        login("13800000051");
        NewGroupChatActivity create = start(NewGroupChatActivity.class, null);
        RecyclerView rv = create.findViewById(R.id.rv_group_chat);
        awaitThat("friends listed", () -> count(rv) == 1);
        click(create.findViewById(R.id.btn_new_group));
        // Creation is refused with a toast until at least one friend is ticked.
        assertEquals("请选择好友", toast());
        click(row(rv, 0).findViewById(R.id.iv_checked));
        click(create.findViewById(R.id.btn_new_group));
        awaitThat("group created", () -> "创建成功".equals(toast()) && create.isFinishing());

        MyGroupActivity groups = start(MyGroupActivity.class, null);
        RecyclerView list = groups.findViewById(R.id.my_group_rv);
        awaitThat("group listed", () -> count(list) == 1);
        // The group's name joins the members' nicknames with "、", creator first.
        assertEquals("用户0051、用户0052", text(list, 0, R.id.tv_name));
        click(row(list, 0));
        Intent room = started(groups);
        assertEquals(GroupRoomActivity.class.getName(), room.getComponent().getClassName());
        // "1" because this is the only group created in the test.
        assertEquals("1", room.getStringExtra("group_id"));
        assertEquals(a, room.getStringExtra("user_id"));
    }

    @Test
    public void oneToOneChatBetweenTwoUsers() throws Exception {
        // Set before any room starts, because a room reads CHAT_URL when it connects.
        Constant.CHAT_URL = chatServer();
        String a = uid("13800000061"), b = uid("13800000062");
        befriend(a, b);
        server.chat.storeChatMessage(Integer.parseInt(b), Integer.parseInt(a), "在吗");
        // b's room is opened before the login switch, with b's ids in its extras, so it keeps
        // acting as b after a logs in.
        ChatRoomActivity bRoom = start(ChatRoomActivity.class, new Intent().putExtra("user_id", b).putExtra("to_id", a).putExtra("nikename", "用户0061"));
        login("13800000061");
        AddressListActivity contacts = start(AddressListActivity.class, null);
        RecyclerView friends = contacts.findViewById(R.id.address_fried_rcy);
        awaitThat("friend listed", () -> count(friends) == 1);
        click(row(friends, 0));
        ChatRoomActivity aRoom = start(ChatRoomActivity.class, started(contacts));
        assertEquals("用户0062", ((TextView) aRoom.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView mine = aRoom.findViewById(R.id.recyclerView_chat), theirs = bRoom.findViewById(R.id.recyclerView_chat);
        // Both rooms must have the stored message loaded and their sockets open before sending;
        // otherwise the live message could reach b before b's room is listening.
        awaitThat("history loaded", () -> count(mine) == 1 && count(theirs) == 1 && connected(aRoom) && connected(bRoom));
        // settle lets the login or join that each room sends right after connecting finish before
        // the test sends.
        settle();
        ((EditText) aRoom.findViewById(R.id.editText_message)).setText("你好");
        click(aRoom.findViewById(R.id.btn_send));
        // The sender's own message is added locally as a right bubble at position 1, after the
        // history message.
        assertEquals("你好", text(mine, 1, R.id.right_msg));
        assertEquals("own bubble has the avatar login stored", "/uploads/avatar.png",
                ReflectionHelpers.<List<ChatMessageBean.DataBean.ListBean>>getField(aRoom, "mList").get(1).getFrom_user().getAvatar());
        // b receives the message through the server and shows it as a left bubble.
        awaitThat("the other user sees it", () -> count(theirs) == 2);
        assertEquals("你好", text(theirs, 1, R.id.left_msg));

        login("13800000062");
        MagessActivity list = start(MagessActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.magess_fried_rcy);
        awaitThat("in the conversation list", () -> count(rv) == 1);
        assertEquals("你好", text(rv, 0, R.id.magess_content_tv));
        // b's conversation list shows the new message with one unread.
        assertEquals("1", text(rv, 0, R.id.magess_num_tv));
    }

    @Test
    public void aRoomWithoutItsServerSaysNotConnected() throws Exception {
        Constant.CHAT_URL = chatServer();
        // The server is stopped at once so the rooms find nothing to connect to. Nulling the field
        // keeps @After from stopping it again.
        chat.stop(1000);
        chat = null;
        // Group rooms get the same unreachable address.
        Constant.GROUP_CHAT_URL = Constant.CHAT_URL;
        Intent in = new Intent().putExtra("user_id", uid("13800000071")).putExtra("to_id", uid("13800000072")).putExtra("group_id", "1");
        for (Class<? extends android.app.Activity> screen : List.of(ChatRoomActivity.class, GroupRoomActivity.class)) {
            android.app.Activity room = start(screen, in);
            awaitThat("not connected", () -> "未连接状态".equals(toast()));
            // Reset so the next toast check sees only toasts raised after the connection failure.
            ShadowToast.reset();
            ((EditText) room.findViewById(R.id.editText_message)).setText("在吗");
            // Sending while disconnected repeats the toast, keeps the typed text and adds no row.
            click(room.findViewById(R.id.btn_send));
            assertEquals("未连接状态", toast());
            assertEquals("the unsent text stays", "在吗", ((EditText) room.findViewById(R.id.editText_message)).getText().toString());
            assertEquals(0, count(room.findViewById(R.id.recyclerView_chat)));
            ShadowToast.reset();
        }
    }

    @Test
    public void aDroppedChatConnectionIsReopenedByTheHeartbeat() throws Exception {
        Constant.CHAT_URL = chatServer();
        ChatRoomActivity room = start(ChatRoomActivity.class, new Intent().putExtra("user_id", uid("13800000073")).putExtra("to_id", uid("13800000074")));
        awaitThat("connected", () -> connected(room));
        // Closing every server-side connection drops the room's socket without stopping the
        // server.
        chat.getConnections().forEach(c -> c.close());
        awaitThat("dropped", () -> !connected(room));
        // Advances the main looper by ten seconds so the room's scheduled heartbeat runs and
        // reopens the socket.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        awaitThat("reconnected", () -> connected(room));
    }

    @Test
    public void groupChatSendRenameAndLeave() throws Exception {
        Constant.GROUP_CHAT_URL = chatServer();
        String a = uid("13800000081"), b = uid("13800000082");
        befriend(a, b);
        // The group is created through the API with both ids in a bracketed list and a as owner,
        // which gives it id 1.
        HttpManager.getTestApi().getcreateGroup("[" + a + "," + b + "]", a).blockingFirst();
        login("13800000082");
        // b's room is started while b is logged in, then a's room while a is. Each room takes its
        // user from its extras.
        GroupRoomActivity bRoom = start(GroupRoomActivity.class, new Intent().putExtra("user_id", b).putExtra("group_id", "1").putExtra("nikename", "群"));
        login("13800000081");
        GroupRoomActivity aRoom = start(GroupRoomActivity.class, new Intent().putExtra("user_id", a).putExtra("group_id", "1").putExtra("nikename", "群"));
        awaitThat("both connected", () -> connected(aRoom) && connected(bRoom));
        settle();
        ((EditText) aRoom.findViewById(R.id.editText_message)).setText("大家好");
        click(aRoom.findViewById(R.id.btn_send));
        RecyclerView theirs = bRoom.findViewById(R.id.recyclerView_chat);
        // b's room shows a's message as its first row, on the left side.
        awaitThat("the other member sees it", () -> count(theirs) == 1);
        assertEquals("大家好", text(theirs, 0, R.id.left_msg));

        login("13800000082");
        MagessActivity list = start(MagessActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.magess_fried_rcy);
        awaitThat("group in the conversation list", () -> count(rv) == 1);
        click(row(rv, 0));
        assertEquals(GroupRoomActivity.class.getName(), started(list).getComponent().getClassName());

        click(aRoom.findViewById(R.id.iv_more));
        popup(R.id.pop_groupname);
        Intent rename = started(aRoom);
        ModifyGroupNameActivity modify = start(ModifyGroupNameActivity.class, rename);
        ((EditText) modify.findViewById(R.id.modify_name_et)).setText("新群名");
        click(modify.findViewById(R.id.modify_save_tv));
        awaitThat("renamed", () -> modify.isFinishing() && "修改成功".equals(toast()));
        // The rename screen's result code and intent are handed back to a's room by hand, which is
        // what makes the room update its title.
        Shadows.shadowOf(aRoom).receiveResult(rename, Shadows.shadowOf(modify).getResultCode(), Shadows.shadowOf(modify).getResultIntent());
        assertEquals("新群名", ((TextView) aRoom.findViewById(R.id.tv_title)).getText().toString());

        click(bRoom.findViewById(R.id.iv_more));
        popup(R.id.pop_logout);
        awaitThat("left the group", () -> bRoom.isFinishing() && "已退出群组".equals(toast()));
        // After b leaves, the group message call for b no longer answers with code 1.
        assertTrue(HttpManager.getTestApi().getGroupMessage("1", b).blockingFirst().getCode() != 1);
        ((EditText) bRoom.findViewById(R.id.editText_message)).setText("我还在");
        click(bRoom.findViewById(R.id.btn_send));
        settle();
        // The text b sends after leaving does not reach the group: a still reads only the one
        // message sent earlier.
        assertEquals("a non-member's message is not delivered", 1, HttpManager.getTestApi().getGroupMessage("1", a).blockingFirst().getData().getList().size());
    }
}
