// Part of the REST backend stand-in: the time-dimension diary.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;

public class DiaryRoutes {
    static final List<Map<String, Object>> entries = new ArrayList<>();

    static void register(BackendServer s) {
        entries.clear();
        s.route("/api/user_dimension/dimensionlist", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : entries) {
                if (e.get("user_id").equals(u.get("id")) && (c.param("settime").isEmpty() || c.param("settime").equals(e.get("set_time")))) list.add(0, e);
            }
            return ok(map("data", page(list, c.intParam("page", 1))));
        });
        s.route("/api/user_dimension/dimensionadd", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            if (c.param("title").isEmpty() || c.param("settime").isEmpty()) return fail("请填写标题和时间");
            List<String> pics = new ArrayList<>();
            for (String p : c.param("pic").split(",")) if (!p.isEmpty()) pics.add(p);
            entries.add(map("id", entries.size() + 1, "user_id", u.get("id"), "title", c.param("title"),
                    "set_time", c.param("settime"), "contents", c.param("contents"), "picdata", pics));
            return reply(1, "添加成功", null);
        });
        s.route("/api/user_dimension/info", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            int id = c.intParam("id", -1);
            if (id < 1 || id > entries.size() || !entries.get(id - 1).get("user_id").equals(u.get("id"))) return fail("记录不存在");
            return ok(entries.get(id - 1));
        });
    }
}
