// Part of the REST backend stand-in: the points mall (goods, redemptions) and the points log.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;

public class MallRoutes {
    static final List<Map<String, Object>> orders = new ArrayList<>();
    static final List<Map<String, Object>> scoreLog = new ArrayList<>();

    static void register(BackendServer s) {
        orders.clear();
        scoreLog.clear();
        s.route("/api/integral/goods", c -> ok(map("data", page(list(s.seed("integral_goods")), c.intParam("page", 1)))));
        s.route("/api/integral/goodsInfo", c -> {
            JsonObject g = byId(s.seed("integral_goods"), "id", c.intParam("goods_id", -1));
            return g == null ? fail("商品不存在") : ok(map("info", g));
        });
        s.route("/api/integral/toOrder", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            JsonObject g = byId(s.seed("integral_goods"), "id", c.intParam("goods_id", -1));
            if (g == null) return fail("商品不存在");
            Map<String, Object> address = ShoproRoutes.address(u, c.intParam("address_id", -1));
            if (address == null) return fail("请选择收货地址");
            int score = Integer.parseInt(String.valueOf(u.get("score"))), cost = g.get("integral").getAsInt();
            if (score < cost) return fail("积分不足");
            u.put("score", String.valueOf(score - cost));
            long now = System.currentTimeMillis() / 1000;
            orders.add(map("id", orders.size() + 1, "user_id", u.get("id"), "goods", g, "address", address,
                    "remark", c.param("remark"), "status", 1, "wl_number", "", "createtime", now));
            scoreLog.add(map("user_id", u.get("id"), "type", 2, "score", cost, "memo", "兑换" + g.get("name").getAsString(), "createtime", date(now)));
            return reply(1, "兑换成功", null);
        });
        s.route("/api/integral/myOrders", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : orders) if (o.get("user_id").equals(u.get("id"))) mine.add(0, o);
            return ok(map("data", mine));
        });
        s.route("/api/integral/orderInfo", c -> {
            int id = c.intParam("order_id", -1);
            if (id < 1 || id > orders.size()) return fail("订单不存在");
            Map<String, Object> o = orders.get(id - 1);
            if (c.param("finish").isEmpty()) return ok(o);
            o.put("status", 3);
            return reply(1, "已确认收货", null);
        });
        s.route("/api/user_score_log/mxlist", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> l : scoreLog) if (l.get("user_id").equals(u.get("id"))) mine.add(0, l);
            return ok(map("data", page(mine, c.intParam("page", 1))));
        });
    }

    static List<JsonElement> list(JsonElement array) {
        List<JsonElement> l = new ArrayList<>();
        array.getAsJsonArray().forEach(l::add);
        return l;
    }

    static JsonObject byId(JsonElement array, String key, int id) {
        for (JsonElement e : array.getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
