// Part of the REST backend stand-in: the home page, the square, news, categories and news search history.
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
import static backend.BackendServer.page;

public class IndexRoutes {
    static void register(BackendServer s) {
        s.route("/api/index", c -> ok(s.seed("index")));
        s.route("/api/index/tjlists", c -> ok(map("data", page(items(s, "tjlists"), c.intParam("page", 1)))));
        s.route("/api/Index/transactiontjLists", c -> ok(map("data", s.seed("transactiontjLists"))));
        s.route("/api/index/cq_index", c -> ok(s.seed("cq_banner")));
        s.route("/api/index/cq_notice", c -> ok(s.seed("cq_notice")));
        s.route("/api/Index/newsList", c -> {
            if (c.param("auth_id").isEmpty()) return fail("作者不能为空");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : items(s, "news")) if (o.get("auth_id").getAsString().equals(c.param("auth_id"))) list.add(o);
            return ok(map("data", list));
        });
        s.route("/api/Index/picvoiceList", c -> {
            if (c.param("auth_id").isEmpty()) return fail("作者不能为空");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : items(s, "picvoice")) {
                if (o.get("auth_id").getAsString().equals(c.param("auth_id")) && o.get("cateid").getAsString().equals(c.param("cateid"))) list.add(o);
            }
            return ok(map("data", list));
        });
        // "1": the square's icons, the first eight with "more"; otherwise every category but "more".
        s.route("/api/index/certtypelist", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : items(s, "certtypes")) {
                if (c.param("ismore").equals("1") ? list.size() < 8 : o.get("cattype").getAsInt() != 0) list.add(o);
            }
            return ok(list);
        });
        s.route("/index/newss/detail", c -> {
            for (JsonObject o : items(s, "tjlists")) {
                if (o.get("id").getAsString().equals(c.param("newid")) && o.get("cattype").getAsString().equals(c.param("cattype"))) {
                    return ok(map("tjlists", List.of(o)));
                }
            }
            return fail("文章不存在");
        });
        Map<String, List<String>> newsSearches = new HashMap<>();
        s.route("/index/newss/search_log", c -> {
            if (c.param("uid").isEmpty()) return fail("uid不能为空");
            List<Map<String, Object>> hot = new ArrayList<>(), log = new ArrayList<>();
            for (JsonElement k : s.seed("newss_hot").getAsJsonArray()) hot.add(map("keywords", k.getAsString()));
            for (String k : newsSearches.getOrDefault(c.param("uid"), List.of())) log.add(map("keywords", k));
            return map("code", 1, "msg", "ok", "date", map("hotlist", hot, "loglist", log));
        });
        // The news search page (a web page) lists articles whose titles hold the keywords and keeps them in the searcher's history.
        s.route("/index/newss/searchlist", c -> {
            String k = c.param("keywords");
            if (k.isEmpty()) return fail("请输入关键词");
            List<String> log = newsSearches.computeIfAbsent(c.param("uid"), u -> new ArrayList<>());
            log.remove(k);
            log.add(0, k);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : items(s, "tjlists")) if (o.get("title").getAsString().contains(k)) list.add(o);
            return ok(list);
        });
    }

    static List<JsonObject> items(BackendServer s, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed(key).getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }
}
