// Stands in for the chat websocket servers (one-to-one at Constant.CHAT_URL, groups at Constant.GROUP_CHAT_URL): passes each message on and keeps it in the backend stand-in.
package chat;

import backend.BackendServer;
import backend.ChatRoutes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ChatServer extends WebSocketServer {
    private final ChatRoutes store;
    private final CountDownLatch up = new CountDownLatch(1);
    /** The user each connection logged in or sent as (login, send_to_group), the group each joined (add_group). */
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>(), groups = new ConcurrentHashMap<>();

    public ChatServer(int port, ChatRoutes store) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts, waits until it listens and returns its ws:// address. */
    public String begin() throws InterruptedException {
        start();
        up.await();
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        up.countDown();
    }

    private static String s(JsonObject m, String key) {
        return m.has(key) ? m.get(key).getAsString() : "";
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        String from = s(m, "from_id"), to = s(m, "to_id"), group = s(m, "group_id");
        switch (s(m, "cmd")) {
            case "login":
                users.put(conn, from);
                break;
            case "add_group":
                // The room names no user here; once the connection's user is known (login, from_id, a send), only a member joins.
                String who = from.isEmpty() ? users.get(conn) : from;
                if (who == null || member(who, group)) groups.put(conn, group);
                break;
            case "send_msg":
                store.storeChatMessage(Integer.parseInt(from), Integer.parseInt(to), s(m, "content"));
                users.forEach((c, u) -> { if (u.equals(to) && c.isOpen()) c.send(message); });
                break;
            case "send_to_group":
                users.put(conn, from);
                if (!member(from, group)) break;
                store.storeGroupMessage(Integer.parseInt(from), Integer.parseInt(group), s(m, "content"));
                groups.forEach((c, g) -> { String u = users.get(c); if (c != conn && g.equals(group) && c.isOpen() && (u == null || member(u, group))) c.send(message); });
                break;
        }
    }

    private boolean member(String user, String group) {
        return user.matches("\\d+") && group.matches("\\d+") && store.isMember(Integer.parseInt(user), Integer.parseInt(group));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
        groups.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    /** ChatServer [chatPort=2030] [groupPort=2031] [backendPort=8080]: the backend stand-in with both chat servers. */
    public static void main(String[] args) throws Exception {
        int[] p = {2030, 2031, 8080};
        for (int i = 0; i < args.length && i < 3; i++) p[i] = Integer.parseInt(args[i]);
        BackendServer backend = new BackendServer(p[2]).start();
        System.out.println("backend " + backend.url() + ", chat " + new ChatServer(p[0], backend.chat).begin()
                + ", group chat " + new ChatServer(p[1], backend.chat).begin());
    }
}
