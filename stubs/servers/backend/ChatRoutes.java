// Part of the REST backend stand-in: friends, friend requests, groups, chat messages and the conversation list.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

public class ChatRoutes {
    private final BackendServer s;
    private final Map<Integer, Set<Integer>> friends = new HashMap<>();
    private final List<Map<String, Object>> asks = new ArrayList<>();
    private final List<Map<String, Object>> groups = new ArrayList<>();
    /** Messages: from, to (a user) or group, content. */
    private final List<Map<String, Object>> messages = new ArrayList<>();
    /** Each user's conversation list, most recent last: id, from_id, user_type, no_read_num, content. */
    private final Map<Integer, List<Map<String, Object>>> chats = new HashMap<>();
    private int nextChat = 1;

    private ChatRoutes(BackendServer s) {
        this.s = s;
    }

    /** Keeps a one-to-one message, as the chat server does when it passes one on. */
    public void storeChatMessage(int from, int to, String content) {
        synchronized (s) {
            messages.add(map("from", from, "to", to, "content", content));
            touch(from, to, "user", content, false);
            touch(to, from, "user", content, true);
        }
    }

    /** Keeps a group message, as the group chat server does when it passes one on. */
    public void storeGroupMessage(int from, int groupId, String content) {
        synchronized (s) {
            messages.add(map("from", from, "group", groupId, "content", content));
            for (int m : members(group(groupId))) touch(m, groupId, "group", content, m != from);
        }
    }

    /** Whether the user is (still) a member of the group, as the group chat server checks before it passes a message on. */
    public boolean isMember(int user, int groupId) {
        synchronized (s) {
            return members(group(groupId)).contains(user);
        }
    }

    private void touch(int owner, int with, String type, String content, boolean unread) {
        List<Map<String, Object>> list = chats.computeIfAbsent(owner, k -> new ArrayList<>());
        Map<String, Object> chat = chat(owner, with, type);
        if (chat == null) chat = map("id", nextChat++, "from_id", with, "user_type", type, "no_read_num", 0);
        list.remove(chat);
        list.add(chat);
        chat.put("content", content);
        if (unread) chat.put("no_read_num", (Integer) chat.get("no_read_num") + 1);
    }

    private Map<String, Object> chat(int owner, int with, String type) {
        for (Map<String, Object> c : chats.getOrDefault(owner, List.of())) {
            if (c.get("from_id").equals(with) && c.get("user_type").equals(type)) return c;
        }
        return null;
    }

    private Map<String, Object> group(int id) {
        return id >= 1 && id <= groups.size() ? groups.get(id - 1) : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> members(Map<String, Object> g) {
        return g == null ? new ArrayList<>() : (List<Integer>) g.get("members");
    }

    private List<Map<String, Object>> talk(int uid, Object to, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            boolean mine = m.get("from").equals(uid);
            if (key.equals("group") ? to.equals(m.get("group"))
                    : (mine && to.equals(m.get("to"))) || (m.get("from").equals(to) && Integer.valueOf(uid).equals(m.get("to")))) {
                list.add(map("type", "text", "content", m.get("content"), "position", mine ? "right" : "left",
                        "from_user", s.users.brief((Integer) m.get("from"))));
            }
        }
        return list;
    }

    static ChatRoutes register(BackendServer s) {
        ChatRoutes r = new ChatRoutes(s);
        s.route("/api/chat/getMsgs", c -> {
            int uid = c.intParam("from_id", 0);
            if (!s.users.byId.containsKey(uid)) return fail("from_id不能为空");
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> mine = r.chats.getOrDefault(uid, List.of());
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> chat = map();
                chat.putAll(mine.get(i));
                int with = (Integer) chat.get("from_id");
                chat.put("from_user", chat.get("user_type").equals("group")
                        ? map("nickname", r.group(with).get("name"), "avatar", r.group(with).get("avatar")) : s.users.brief(with));
                list.add(chat);
            }
            return ok(map("data", list));
        });
        s.route("/api/chat/getChatMessage", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null || c.param("to_id").isEmpty()) return fail("参数不能为空");
            return ok(map("list", r.talk((Integer) me.get("id"), c.intParam("to_id", 0), "user")));
        });
        s.route("/api/chat/setNoreadToRead", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null || c.param("to_id").isEmpty()) return fail("参数不能为空");
            for (Map<String, Object> chat : r.chats.getOrDefault((Integer) me.get("id"), List.of())) {
                if (String.valueOf(chat.get("from_id")).equals(c.param("to_id"))) chat.put("no_read_num", 0);
            }
            return reply(1, "ok", null);
        });
        s.route("/api/chat/delChatListItem", c -> {
            int id = c.intParam("chatList_id", 0);
            for (List<Map<String, Object>> list : r.chats.values()) {
                if (list.removeIf(chat -> chat.get("id").equals(id))) return reply(1, "删除成功", null);
            }
            return fail("会话不存在");
        });
        s.route("/api/chat/myFriendList", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int f : r.friends.getOrDefault((Integer) me.get("id"), Set.of())) {
                Map<String, Object> friend = s.users.brief(f);
                if (((String) friend.get("nickname")).contains(c.param("name"))) {
                    list.add(map("user_id", me.get("id"), "friend_id", f, "friend", friend));
                }
            }
            return ok(map("list", list));
        });
        s.route("/api/chat/myGroupList", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : r.groups) {
                if (members(g).contains(me.get("id")) && ((String) g.get("name")).contains(c.param("name"))) {
                    list.add(map("id", g.get("id"), "nickname", g.get("name"), "avatar", g.get("avatar")));
                }
            }
            return ok(map("list", list));
        });
        s.route("/api/chat/searchFriend", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            String phone = c.param("phone"), name = c.param("nickname");
            if (phone.isEmpty() && name.isEmpty()) return fail("请输入手机号或昵称");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : s.users.byId.values()) {
                if (u != me && (phone.isEmpty() ? ((String) u.get("nickname")).contains(name) : phone.equals(u.get("mobile")))) {
                    boolean friend = r.friends.getOrDefault((Integer) me.get("id"), Set.of()).contains(u.get("id"));
                    list.add(map("id", u.get("id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "status", friend ? 1 : 0));
                }
            }
            return ok(map("list", map("data", list)));
        });
        s.route("/api/chat/addFriendAsk", c -> {
            Map<String, Object> me = s.users.of(c);
            int to = c.intParam("to_id", 0);
            if (me == null || !s.users.byId.containsKey(to)) return fail("参数不能为空");
            int uid = (Integer) me.get("id");
            if (to == uid || r.friends.getOrDefault(uid, Set.of()).contains(to)) return fail("已是好友");
            for (Map<String, Object> a : r.asks) {
                if (a.get("from").equals(uid) && a.get("to").equals(to) && a.get("status").equals(0)) return fail("请勿重复发送");
            }
            r.asks.add(map("id", r.asks.size() + 1, "from", uid, "to", to, "status", 0));
            return reply(1, "请求已发送", null);
        });
        s.route("/api/chat/friendAskList", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = r.asks.size() - 1; i >= 0; i--) {
                Map<String, Object> a = r.asks.get(i);
                if (a.get("to").equals(me.get("id"))) {
                    list.add(map("id", a.get("id"), "status", a.get("status"), "from_user", s.users.brief((Integer) a.get("from"))));
                }
            }
            return ok(map("list", map("data", list)));
        });
        s.route("/api/chat/agreeFriendAsk", c -> {
            Map<String, Object> me = s.users.of(c);
            int id = c.intParam("ask_id", 0);
            if (me == null || id < 1 || id > r.asks.size()) return fail("参数不能为空");
            Map<String, Object> a = r.asks.get(id - 1);
            if (!a.get("to").equals(me.get("id")) || !a.get("status").equals(0)) return fail("请求不存在");
            a.put("status", 1);
            int from = (Integer) a.get("from"), to = (Integer) a.get("to");
            r.friends.computeIfAbsent(from, k -> new HashSet<>()).add(to);
            r.friends.computeIfAbsent(to, k -> new HashSet<>()).add(from);
            return reply(1, "添加成功", null);
        });
        s.route("/api/chat/createGroup", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            List<Integer> members = new ArrayList<>(List.of((Integer) me.get("id")));
            for (String id : c.param("ids").replaceAll("[\\[\\]]", "").split(",")) {
                if (id.trim().matches("\\d+") && s.users.byId.containsKey(Integer.valueOf(id.trim())) && !members.contains(Integer.valueOf(id.trim()))) {
                    members.add(Integer.valueOf(id.trim()));
                }
            }
            if (members.size() < 2) return fail("请选择好友");
            List<String> names = new ArrayList<>();
            for (int m : members) names.add((String) s.users.brief(m).get("nickname"));
            r.groups.add(map("id", r.groups.size() + 1, "name", String.join("、", names), "avatar", me.get("avatar"), "members", members));
            return reply(1, "创建成功", null);
        });
        s.route("/api/chat/getGroupMessage", c -> {
            Map<String, Object> me = s.users.of(c);
            int gid = c.intParam("group_id", 0);
            if (me == null || !members(r.group(gid)).contains(me.get("id"))) return fail("不在该群组");
            return ok(map("list", r.talk((Integer) me.get("id"), gid, "group")));
        });
        s.route("/api/chat/outGroup", c -> {
            Map<String, Object> me = s.users.of(c);
            int gid = c.intParam("group_id", 0);
            if (me == null || !members(r.group(gid)).remove(me.get("id"))) return fail("不在该群组");
            r.chats.getOrDefault((Integer) me.get("id"), new ArrayList<>()).remove(r.chat((Integer) me.get("id"), gid, "group"));
            return reply(1, "已退出群组", null);
        });
        s.route("/api/chat/editGroupName", c -> {
            Map<String, Object> me = s.users.of(c);
            Map<String, Object> g = r.group(c.intParam("group_id", 0));
            if (me == null || !members(g).contains(me.get("id"))) return fail("不在该群组");
            if (c.param("name").isEmpty()) return fail("群名称不能为空");
            g.put("name", c.param("name"));
            return reply(1, "修改成功", null);
        });
        return r;
    }
}
