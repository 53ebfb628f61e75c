// Part of the REST backend stand-in: real-name verification (personal, enterprise, media, union) and its kinds.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

public class VerifyRoutes {
    /** Each user's applications, by types: 1 personal, 2 enterprise, 3 media, 4 union. */
    public static final Map<Object, Map<String, Map<String, Object>>> applied = new HashMap<>();

    static void register(BackendServer s) {
        applied.clear();
        s.route("/api/User_identifiation/sel_type", c -> {
            JsonElement kinds = s.seed("sel_type").getAsJsonObject().get(c.param("type"));
            return ok(kinds == null ? List.of() : kinds);
        });
        s.route("/api/User_identifiation/apply_indentifation", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            String types = c.param("types");
            if (!types.matches("[1-4]")) return fail("认证类型不正确");
            if (c.param("realname").isEmpty() || c.param("cardno").isEmpty()) return fail("请填写姓名和证件号码");
            Map<String, Map<String, Object>> mine = applied.computeIfAbsent(u.get("id"), k -> new HashMap<>());
            if (kind(mine, types.equals("4")) != null) return fail("已提交过认证");
            // Personal verification (the one form with a code) needs the SMS code last sent to that mobile, used up as login does.
            if (types.equals("1") && !UserRoutes.smsCodes.remove(c.param("mobile"), c.param("captcha"))) return fail("验证码不正确");
            Map<String, Object> a = map("types", types);
            for (String k : new String[]{"realname", "cardno", "mobile", "email", "province", "is_new"}) a.put(k, c.param(k));
            a.put("address_detail", c.param("address_detail").isEmpty() ? c.param("address") : c.param("address_detail"));
            for (String k : new String[]{"cardno_facade", "cardno_side", "business_img", "photo"}) {
                a.put(k, c.param(k).isEmpty() ? "" : s.upload(c.param(k)));
            }
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String id : c.param("tag").split(",")) {
                JsonObject t = id.matches("\\d+") ? MallRoutes.byId(s.seed("sel_type").getAsJsonObject().get("1"), "id", Integer.parseInt(id)) : null;
                if (t != null) tags.add(map("name", t.get("name").getAsString()));
            }
            a.put("tag_text", tags);
            mine.put(types, a);
            return reply(1, "提交成功", null);
        });
        s.route("/api/User_identifiation/sel_user_certified", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            Map<String, Object> a = kind(applied.getOrDefault(u.get("id"), Map.of()), c.param("type").equals("2"));
            return a == null ? reply(2, "未认证", null) : reply(1, "已认证", List.of(a));
        });
    }

    /** The union application (union) or else the personal/enterprise/media one. */
    private static Map<String, Object> kind(Map<String, Map<String, Object>> mine, boolean union) {
        if (union) return mine.get("4");
        for (String t : new String[]{"1", "2", "3"}) if (mine.containsKey(t)) return mine.get(t);
        return null;
    }
}
