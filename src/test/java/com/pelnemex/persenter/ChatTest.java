/*
 * Tests the friend and chat presenters against the backend that BackendTestBase starts. Each
 * presenter gets a recording view, and each call is followed by await() on the view method of the
 * same name. await() returns the bean that method received and forgets it, so the same name can be
 * awaited again. The first test walks through search, a friend request, its acceptance and both
 * friend lists. The second stores messages directly on the server and reads them through the
 * presenters, checking unread counts before and after reading and then for a new group.
 */
package com.pelnemex.persenter;

import static org.junit.Assert.assertEquals;

import com.pelnemex.interfaces.mine.AddressContract;
import com.pelnemex.interfaces.mine.MessageContract;
import com.pelnemex.model.bean.ChatMessageBean;
import com.pelnemex.model.bean.FirendAskBean;
import com.pelnemex.model.bean.FirendListBean;
import com.pelnemex.model.bean.GroupMessageBean;
import com.pelnemex.model.bean.MessageListBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SearchFirendBean;
import com.pelnemex.persenter.mine.AddressPersenter;
import com.pelnemex.persenter.mine.MessagePersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Friends, requests, one-to-one and group messages, the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTestBase {
    @Test
    public void agreedFriendRequestMakesBothFriends() throws Exception {
        // user() returns each account's id as text, for two distinct accounts.
        String a = user("13800000001"), b = user("13800000002");
        AddressPersenter p = new AddressPersenter();
        p.attchView(view(AddressContract.View.class));
        p.getSearchFirend(a, "13800000002", "");
        SearchFirendBean.DataBeanX.ListBean.DataBean found = this.<SearchFirendBean>await("getSearchFirend").getData().getList().getData().get(0);
        // Before any request the found user's status is 0.
        assertEquals(0, found.getStatus());
        p.getAddFirendAsk(a, found.getId() + "");
        assertEquals(1, this.<RestultBean>await("getAddFirendAsk").getCode());
        p.getFirendAsk(b);
        // The request shows up for the second account, carrying the first account's nickname.
        FirendAskBean.DataBeanX.ListBean.DataBean ask = this.<FirendAskBean>await("getFirendAsk").getData().getList().getData().get(0);
        assertEquals("用户0001", ask.getFrom_user().getNickname());
        p.getAgreeAsk(b, ask.getId() + "");
        assertEquals(1, this.<RestultBean>await("getAgreeAsk").getCode());
        p.getFirendList(a, "");
        assertEquals(Integer.parseInt(b), this.<FirendListBean>await("getFirendList").getData().getList().get(0).getFriend_id());
        // Listing with the keyword "0001" still finds the first account.
        p.getFirendList(b, "0001");
        assertEquals("用户0001", this.<FirendListBean>await("getFirendList").getData().getList().get(0).getFriend().getNickname());
        p.getSearchFirend(a, "", "");
        // An empty search returns code 0, unlike the code 1 of the successful calls.
        assertEquals(0, this.<SearchFirendBean>await("getSearchFirend").getCode());
    }

    @Test
    public void messagesShowInTheRoomAndUnreadCountsClearOnRead() throws Exception {
        String a = user("13800000001"), b = user("13800000002");
        // Stored directly on the server from the first account to the second, so the presenters
        // only read.
        server.chat.storeChatMessage(Integer.parseInt(a), Integer.parseInt(b), "你好");
        AddressPersenter p = new AddressPersenter();
        p.attchView(view(AddressContract.View.class));
        p.getChatMessage(b, a);
        ChatMessageBean.DataBean.ListBean msg = this.<ChatMessageBean>await("getChatMessage").getData().getList().get(0);
        assertEquals("你好", msg.getContent());
        // Read by the recipient, a message the other account sent is positioned left.
        assertEquals("left", msg.getPosition());
        MessagePersenter m = new MessagePersenter();
        m.attchView(view(MessageContract.View.class));
        m.getMessageList(b);
        MessageListBean.DataBeanX.DataBean chat = this.<MessageListBean>await("getMessageList").getData().getData().get(0);
        assertEquals(1, chat.getNo_read_num());
        assertEquals(Integer.parseInt(a), chat.getFrom_id());
        // Marking the conversation read drops its unread count from 1 to 0.
        m.getsingleToRead(b, a);
        assertEquals(1, this.<RestultBean>await("getsingleToRead").getCode());
        m.getMessageList(b);
        assertEquals(0, this.<MessageListBean>await("getMessageList").getData().getData().get(0).getNo_read_num());

        // The first account creates a group with the comma-terminated member list; the calls below
        // address it as id 1, relying on it being this server's first group.
        p.getcreateGroup(b + ",", a);
        assertEquals(1, this.<RestultBean>await("getcreateGroup").getCode());
        server.chat.storeGroupMessage(Integer.parseInt(b), 1, "大家好");
        p.getGroupMessage("1", a);
        GroupMessageBean.DataBean.ListBean g = this.<GroupMessageBean>await("getGroupMessage").getData().getList().get(0);
        assertEquals("大家好", g.getContent());
        assertEquals("left", g.getPosition());
        m.getMessageList(a);
        // For the first account the top conversation is now the group, with the one message the
        // other member sent still unread.
        MessageListBean.DataBeanX.DataBean group = this.<MessageListBean>await("getMessageList").getData().getData().get(0);
        assertEquals("group", group.getUser_type());
        assertEquals(1, group.getNo_read_num());
    }
}
