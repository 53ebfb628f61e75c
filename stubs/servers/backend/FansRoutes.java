// Part of the REST backend stand-in: follow and fan lists, favourites and browsing history.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;

public class FansRoutes {
    static void register(BackendServer s) {
        s.route("/api/Fans/lists", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("请先登录");
            int uid = (Integer) me.get("id");
            boolean fans = c.param("type").equals("2");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Set<Integer>> f : s.users.follows.entrySet()) {
                if (fans ? f.getValue().contains(uid) : f.getKey() == uid) {
                    for (int other : fans ? Set.of(f.getKey()) : f.getValue()) {
                        Map<String, Object> u = s.users.byId.getOrDefault(other, Map.of());
                        list.add(map("id", other, "username", u.getOrDefault("nickname", ""), "avatar", u.getOrDefault("avatar", ""),
                                "bio", u.getOrDefault("bio", ""), "ishz", s.users.isFollowing(uid, other) && s.users.isFollowing(other, uid) ? 1 : 0));
                    }
                }
            }
            return ok(map("data", list));
        });
        s.route("/api/Fans/favlist", c -> records(s, c, "fav"));
        s.route("/api/Fans/history", c -> records(s, c, "history"));
        s.route("/api/Fans/qx_fav", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("请先登录");
            List<String> ids = Arrays.asList(c.param("id").split(","));
            if (c.param("id").replace(",", "").isEmpty()) return fail("请选择要删除的内容");
            s.users.records.removeIf(r -> r.get("uid").equals(me.get("id")) && ids.contains(String.valueOf(r.get("id"))));
            return reply(1, "删除成功", null);
        });
    }

    static Object records(BackendServer s, BackendServer.Call c, String kind) {
        Map<String, Object> me = s.users.of(c);
        if (me == null) return fail("请先登录");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = s.users.records.size() - 1; i >= 0; i--) {
            Map<String, Object> r = s.users.records.get(i);
            if (r.get("uid").equals(me.get("id")) && r.get("kind").equals(kind)) list.add(r);
        }
        return ok(map("data", page(list, c.intParam("page", 1))));
    }

    /** The user's favourite record of a video, or null. */
    static Map<String, Object> fav(BackendServer s, int uid, Object videoId) {
        for (Map<String, Object> r : s.users.records) {
            if (r.get("uid").equals(uid) && r.get("kind").equals("fav") && r.get("video_id").equals(videoId)) return r;
        }
        return null;
    }
}
