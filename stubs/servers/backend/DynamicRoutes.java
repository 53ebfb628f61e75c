// Part of the REST backend stand-in: friend-circle posts (dynamics), their likes, and follows.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;

public class DynamicRoutes {
    static void register(BackendServer s) {
        List<Map<String, Object>> dynamics = new ArrayList<>();
        s.route("/api/dynamic/getDynamics", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            int uid = (Integer) me.get("id"), author = c.intParam("auther_id", 0);
            boolean near = !c.param("lng").isEmpty() && !c.param("lat").isEmpty();
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = dynamics.size() - 1; i >= 0; i--) {
                Map<String, Object> d = dynamics.get(i);
                if ((author == 0 || d.get("user_id").equals(author)) && (!near || d.get("lng") != null)) found.add(d);
            }
            if (near) {
                double lng = Double.parseDouble(c.param("lng")), lat = Double.parseDouble(c.param("lat"));
                found.sort(Comparator.comparingDouble(d -> distance(lng, lat, (Double) d.get("lng"), (Double) d.get("lat"))));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : page(found, c.intParam("page", 1))) {
                int by = (Integer) d.get("user_id");
                Set<?> likers = (Set<?>) d.get("likers");
                list.add(map("id", d.get("id"), "user_id", by, "title", d.get("title"), "imgs", d.get("imgs"), "times", d.get("times"),
                        "like_num", likers.size(), "comment_num", 0, "is_like", likers.contains(uid) ? 1 : 0,
                        "is_follow", s.users.isFollowing(uid, by) ? 1 : 0, "user", s.users.brief(by)));
            }
            return ok(map("list", map("data", list)));
        });
        s.route("/api/dynamic/pubDynamics", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            if (c.param("title").isEmpty()) return fail("内容不能为空");
            List<String> imgs = new ArrayList<>();
            if (c.param("imgs").startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(c.param("imgs")).getAsJsonArray()) imgs.add(s.upload(e.getAsString()));
            }
            boolean at = !c.param("lng").isEmpty() && !c.param("lat").isEmpty();
            dynamics.add(map("id", dynamics.size() + 1, "user_id", me.get("id"), "title", c.param("title"), "imgs", imgs,
                    "times", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    "lng", at ? Double.valueOf(c.param("lng")) : null, "lat", at ? Double.valueOf(c.param("lat")) : null,
                    "likers", new HashSet<Integer>()));
            return reply(1, "发布成功", null);
        });
        s.route("/api/dynamic/dynamicsToLike", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            int id = c.intParam("dynamics_id", 0);
            if (id < 1 || id > dynamics.size()) return fail("动态不存在");
            Map<String, Object> d = dynamics.get(id - 1);
            @SuppressWarnings("unchecked") Set<Object> likers = (Set<Object>) d.get("likers");
            boolean liked = likers.add(me.get("id")) || !likers.remove(me.get("id"));
            s.users.addLikes((Integer) d.get("user_id"), liked ? 1 : -1);
            return reply(1, liked ? "点赞成功" : "取消点赞", map("is_like", liked ? 1 : 0));
        });
        s.route("/api/dynamic/toFollow", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("uid不能为空");
            int to = c.intParam("to_id", 0);
            if (to == 0 || to == (Integer) me.get("id")) return fail("不能关注该用户");
            boolean now = s.users.toggleFollow((Integer) me.get("id"), to);
            return reply(1, now ? "关注成功" : "取消关注", map("is_follow", now ? 1 : 0));
        });
    }

    /** Kilometres between two points. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
