// Part of the REST backend stand-in: videos, their categories, likes, favourites, searches and uploads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;

public class VideoRoutes {
    static void register(BackendServer s) {
        List<Map<String, Object>> videos = new ArrayList<>();
        for (JsonElement e : s.seed("videos").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            videos.add(map("id", o.get("id").getAsInt(), "user_id", o.get("user_id").getAsInt(), "user", map("nickname", o.getAsJsonObject("user").get("nickname").getAsString(), "avatar", o.getAsJsonObject("user").get("avatar").getAsString()),
                    "cate_id", o.get("cate_id").getAsInt(), "type", o.get("type").getAsString(), "title", o.get("title").getAsString(),
                    "cover", o.get("cover").getAsString(), "video", o.get("video").getAsString(), "time", o.get("time").getAsString(),
                    "comment_num", o.get("comment_num").getAsInt(), "likers", new HashSet<Integer>()));
        }
        Map<Integer, List<String>> searches = new HashMap<>();
        Map<String, Integer> searchCounts = new LinkedHashMap<>();
        for (JsonElement k : s.seed("video_hot").getAsJsonArray()) searchCounts.put(k.getAsString(), 0);

        s.route("/api/video/cate", c -> ok(s.seed("video_cate")));
        s.route("/api/video/list", c -> {
            String cate = c.param("cate_id"), k = c.param("keywords");
            if (cate.isEmpty() && k.isEmpty()) return fail("请输入搜索内容");
            Map<String, Object> me = s.users.of(c);
            if (!k.isEmpty()) {
                searchCounts.merge(k, 1, Integer::sum);
                if (me != null) {
                    List<String> mine = searches.computeIfAbsent((Integer) me.get("id"), u -> new ArrayList<>());
                    mine.remove(k);
                    mine.add(0, k);
                }
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> v : videos) {
                if ((cate.isEmpty() || String.valueOf(v.get("cate_id")).equals(cate)) && ((String) v.get("title")).contains(k)) {
                    found.add(view(s, v, me));
                }
            }
            return ok(map("data", page(found, c.intParam("page", 1))));
        });
        s.route("/api/video/searchHot", c -> {
            List<String> keys = new ArrayList<>(searchCounts.keySet());
            keys.sort(Comparator.comparing(searchCounts::get).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (String k : keys.subList(0, Math.min(10, keys.size()))) list.add(map("keywords", k));
            return ok(list);
        });
        s.route("/api/video/searchList", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String k : searches.getOrDefault((Integer) me.get("id"), List.of())) list.add(map("keywords", k));
            return ok(list);
        });
        s.route("/api/video/videoToLike", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("请先登录");
            Map<String, Object> v = find(videos, c.param("video_id"));
            if (v == null) return fail("视频不存在");
            @SuppressWarnings("unchecked") Set<Object> likers = (Set<Object>) v.get("likers");
            boolean liked = likers.add(me.get("id")) || !likers.remove(me.get("id"));
            s.users.addLikes((Integer) v.get("user_id"), liked ? 1 : -1);
            return reply(1, liked ? "点赞成功" : "取消点赞", map("is_like", liked ? 1 : 0));
        });
        s.route("/api/video/collection", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("请先登录");
            Map<String, Object> v = find(videos, c.param("video_id"));
            if (v == null) return fail("视频不存在");
            if (FansRoutes.fav(s, (Integer) me.get("id"), v.get("id")) != null) return fail("已收藏");
            s.users.record((Integer) me.get("id"), "fav", view(s, v, me));
            return reply(1, "收藏成功", null);
        });
        s.route("/api/video/qx_fav", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("请先登录");
            Map<String, Object> v = find(videos, c.param("id"));
            Map<String, Object> r = v == null ? null : FansRoutes.fav(s, (Integer) me.get("id"), v.get("id"));
            if (r == null) return fail("未收藏");
            s.users.records.remove(r);
            return reply(1, "取消收藏", null);
        });
        s.route("/api/video/createvideo", c -> {
            Map<String, Object> me = s.users.of(c);
            if (me == null) return fail("请先登录");
            if (c.param("title").isEmpty() || c.param("video").isEmpty()) return fail("标题和视频不能为空");
            // Unlike the review that the reply announces, this stub adds the video to the list at
            // once, so it shows up right away in /api/video/list and /api/video/userList, always
            // with cate_id 0, type vlog and an empty time.
            videos.add(map("id", videos.size() + 1, "user_id", me.get("id"), "user", null, "cate_id", 0, "type", "vlog",
                    "title", c.param("title"), "cover", s.upload(c.param("cover")), "video", s.upload(c.param("video")),
                    "time", "", "comment_num", 0, "likers", new HashSet<Integer>()));
            return reply(1, "发布成功,请耐心等待审核", null);
        });
        s.route("/api/video/userList", c -> {
            if (c.param("auth_id").isEmpty()) return fail("作者不能为空");
            Map<String, Object> me = s.users.of(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : videos) {
                if (String.valueOf(v.get("user_id")).equals(c.param("auth_id")) && v.get("type").equals(c.param("type"))) list.add(view(s, v, me));
            }
            return ok(map("data", list));
        });
        s.route("/api/video/info", c -> {
            Map<String, Object> v = find(videos, c.param("id"));
            if (v == null) return fail("视频不存在");
            Map<String, Object> me = s.users.of(c), out = view(s, v, me);
            if (me != null) s.users.record((Integer) me.get("id"), "history", out);
            return ok(out);
        });
    }

    static Map<String, Object> find(List<Map<String, Object>> videos, String id) {
        for (Map<String, Object> v : videos) if (String.valueOf(v.get("id")).equals(id)) return v;
        return null;
    }

    /** A video as the given user (or nobody) sees it. */
    static Map<String, Object> view(BackendServer s, Map<String, Object> v, Map<String, Object> me) {
        int uid = me == null ? 0 : (Integer) me.get("id"), by = (Integer) v.get("user_id");
        Set<?> likers = (Set<?>) v.get("likers");
        long collects = s.users.records.stream().filter(r -> r.get("kind").equals("fav") && r.get("video_id").equals(v.get("id"))).count();
        Map<String, Object> out = new LinkedHashMap<>(v);
        out.remove("likers");
        out.put("user", s.users.byId.containsKey(by) ? s.users.brief(by) : v.get("user"));
        out.putAll(map("like_num", likers.size(), "collect_num", collects, "is_zan", likers.contains(uid) ? 1 : 0,
                "is_fav", FansRoutes.fav(s, uid, v.get("id")) != null ? 1 : 0, "is_fans", s.users.isFollowing(uid, by) ? 1 : 0));
        return out;
    }
}
