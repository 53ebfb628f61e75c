// Part of the REST backend stand-in: the accounts, made on first login, each a map of its profile fields, and who follows whom.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Users {
    public final Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
    /** The users each user follows. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** Likes each user's posts and videos have received. */
    public final Map<Integer, Integer> likes = new HashMap<>();
    /** Favourites ("fav") and browsing history ("history") of all users, newest last. */
    public final List<Map<String, Object>> records = new ArrayList<>();
    int nextRecord = 1;

    public Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : byId.values()) {
            if (mobile.equals(u.get("mobile"))) return u;
        }
        int id = byId.size() + 1;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", id);
        u.put("id", id);
        u.put("mobile", mobile);
        u.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.put("avatar", "/uploads/avatar.png");
        u.put("token", UUID.randomUUID().toString());
        for (String k : new String[]{"background", "age", "birthday", "address", "card_face", "card_nation", "otherrzms", "bio"}) {
            u.put(k, "");
        }
        u.put("gender", 0);
        u.put("money", "0.00");
        u.put("score", "0");
        u.put("is_userrz", 0);
        u.put("is_otherrz", 0);
        byId.put(id, u);
        return u;
    }

    /** The user a request names by uid/user_id (or token); null when none matches. */
    public Map<String, Object> of(BackendServer.Call c) {
        for (String key : new String[]{"uid", "user_id"}) {
            Map<String, Object> u = byId.get(c.intParam(key, -1));
            if (u != null) return u;
        }
        for (Map<String, Object> u : byId.values()) {
            if (!c.param("token").isEmpty() && c.param("token").equals(u.get("token"))) return u;
        }
        return null;
    }

    /** Nickname and avatar of a user, as lists show the author. */
    public Map<String, Object> brief(int id) {
        Map<String, Object> u = byId.getOrDefault(id, Map.of());
        return BackendServer.map("nickname", u.getOrDefault("nickname", ""), "avatar", u.getOrDefault("avatar", ""));
    }

    public boolean isFollowing(int from, int to) {
        return follows.getOrDefault(from, Set.of()).contains(to);
    }

    /** Follows, or unfollows when already following; returns whether from now follows to. */
    public boolean toggleFollow(int from, int to) {
        Set<Integer> s = follows.computeIfAbsent(from, k -> new HashSet<>());
        if (s.remove(to)) return false;
        s.add(to);
        return true;
    }

    public void addLikes(int user, int n) {
        likes.merge(user, n, Integer::sum);
    }

    /** Records a favourite or a view of a video for a user; a view again moves it to the top. */
    public void record(int user, String kind, Map<String, Object> video) {
        records.removeIf(r -> r.get("uid").equals(user) && r.get("kind").equals(kind) && r.get("video_id").equals(video.get("id")));
        records.add(BackendServer.map("id", nextRecord++, "uid", user, "kind", kind, "video_id", video.get("id"),
                "zptitle", video.get("title"), "zp_cover", video.get("cover"),
                "username", ((Map<?, ?>) video.get("user")).get("nickname"), "beftime", "刚刚"));
    }
}
