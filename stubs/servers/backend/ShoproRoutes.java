// Part of the REST backend stand-in: the shop add-on (addresses, regions, orders, pay, bank cards, wallet, shops, bookshelf).
package backend;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

public class ShoproRoutes {
    /** Everything payable, by order number; no payment service is called, so each stays unpaid until {@link #markPaid}. */
    public static final Map<String, Map<String, Object>> payOrders = new LinkedHashMap<>();
    private static final Map<String, Runnable> onPaid = new HashMap<>();
    static final Map<Object, List<Map<String, Object>>> addresses = new HashMap<>();
    static final Map<Object, List<Map<String, Object>>> banks = new HashMap<>();
    static final Map<Object, List<Map<String, Object>>> walletLog = new HashMap<>();
    static final Map<Object, List<Integer>> follows = new HashMap<>();
    static final Map<Object, List<JsonElement>> favorites = new HashMap<>();
    static int nextId;

    /** Marks an order paid (test code only) and applies what paying it does. */
    public static void markPaid(String orderSn) {
        payOrders.get(orderSn).put("pay_status", 1);
        Runnable r = onPaid.remove(orderSn);
        if (r != null) r.run();
    }

    static Map<String, Object> newOrder(String prefix, Object userId, String money, Runnable paid) {
        String sn = prefix + System.currentTimeMillis() + (++nextId);
        Map<String, Object> o = map("order_sn", sn, "user_id", userId, "total_fee", money, "pay_status", 0);
        payOrders.put(sn, o);
        if (paid != null) onPaid.put(sn, paid);
        return o;
    }

    static Map<String, Object> payAnswer(Map<String, Object> o) {
        return reply(1, o.get("pay_status").equals(1) ? "支付成功" : "未支付", o);
    }

    static Map<String, Object> address(Map<String, Object> u, int id) {
        for (Map<String, Object> a : addresses.computeIfAbsent(u.get("id"), k -> new ArrayList<>())) {
            if (a.get("id").equals(id)) return a;
        }
        return null;
    }

    static void log(Map<String, Object> u, String memo, BigDecimal change) {
        walletLog.computeIfAbsent(u.get("id"), k -> new ArrayList<>()).add(0, map("memo", memo,
                "money", (change.signum() > 0 ? "+" : "") + change.setScale(2), "createtime", MallRoutes.date(System.currentTimeMillis() / 1000)));
    }

    static void addMoney(Map<String, Object> u, BigDecimal amount) {
        u.put("money", new BigDecimal(String.valueOf(u.get("money"))).add(amount).setScale(2).toString());
    }

    static void register(BackendServer s) {
        for (Map<?, ?> m : Arrays.asList(payOrders, onPaid, addresses, banks, walletLog, follows, favorites)) m.clear();
        for (JsonElement e : s.seed("shop_orders").getAsJsonArray()) {
            payOrders.put(e.getAsJsonObject().get("order_sn").getAsString(), map("order_sn", e.getAsJsonObject().get("order_sn").getAsString(),
                    "total_fee", e.getAsJsonObject().get("total_fee").getAsString(), "pay_status", 0));
        }
        s.route("/addons/shopro/Address/index", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>(addresses.computeIfAbsent(u.get("id"), k -> new ArrayList<>()));
            list.sort((a, b) -> b.get("is_default").toString().compareTo(a.get("is_default").toString()));
            return ok(list);
        });
        s.route("/addons/shopro/Address/edit", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            Map<String, Object> a = c.param("id").isEmpty() ? null : address(u, c.intParam("id", -1));
            if (a == null && !c.param("id").isEmpty()) return fail("地址不存在");
            if (a == null) {
                addresses.computeIfAbsent(u.get("id"), k -> new ArrayList<>()).add(a = map("id", ++nextId));
            }
            for (String k : new String[]{"consignee", "phone", "province_name", "city_name", "area_name", "address", "latitude", "longitude"}) a.put(k, c.param(k));
            a.put("area_id", c.intParam("area_id", 0));
            a.put("is_default", c.param("is_default").equals("1") ? "1" : "0");
            if (a.get("is_default").equals("1")) {
                for (Map<String, Object> o : addresses.get(u.get("id"))) if (o != a) o.put("is_default", "0");
            }
            return reply(1, "保存成功", null);
        });
        s.route("/addons/shopro/Address/del", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            Map<String, Object> a = address(u, c.intParam("id", -1));
            if (a == null) return fail("地址不存在");
            addresses.get(u.get("id")).remove(a);
            return reply(1, "删除成功", null);
        });
        s.route("/addons/shopro/address/area_app", c -> ok(map("provinceData", s.seed("area_app"))));
        s.route("/addons/shopro/order/detail", c -> {
            Map<String, Object> o = payOrders.get(c.param("order_sn"));
            return o == null ? fail("订单不存在") : ok(o);
        });
        s.route("/addons/shopro/pay/prepay", c -> {
            Map<String, Object> o = payOrders.get(c.param("order_sn"));
            return o == null ? fail("订单不存在") : payAnswer(o);
        });
        s.route("/addons/shopro/user/cz_money", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            BigDecimal amount = amount(c.param("money"));
            if (amount == null) return fail("请输入正确的金额");
            return payAnswer(newOrder("CZ", u.get("id"), amount.toString(), () -> {
                addMoney(u, amount);
                log(u, "充值", amount);
            }));
        });
        s.route("/addons/shopro/user_bank/list", c -> {
            Map<String, Object> u = s.users.of(c);
            return u == null ? fail("请先登录") : ok(banks.computeIfAbsent(u.get("id"), k -> new ArrayList<>()));
        });
        s.route("/addons/shopro/user_bank/edit", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            if (c.param("card_no").isEmpty() || c.param("bank_name").isEmpty()) return fail("请填写完整的银行卡信息");
            List<Map<String, Object>> list = banks.computeIfAbsent(u.get("id"), k -> new ArrayList<>());
            Map<String, Object> b = null;
            // A card is known by its number (the app sends id 1 with every add): the same number edits that card, another adds one.
            for (Map<String, Object> o : list) if (o.get("card_no").equals(c.param("card_no"))) b = o;
            if (b == null) list.add(b = map("id", ++nextId));
            for (String k : new String[]{"real_name", "bank_name", "card_no", "phone"}) b.put(k, c.param(k));
            return reply(1, "保存成功", null);
        });
        s.route("/addons/shopro/user_wallet_apply/apply", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            BigDecimal amount = amount(c.param("money"));
            if (amount == null) return fail("请输入正确的金额");
            boolean bank = false;
            for (Map<String, Object> b : banks.getOrDefault(u.get("id"), List.of())) bank |= b.get("id").equals(c.intParam("bankid", -1));
            if (!bank) return fail("请选择银行卡");
            if (amount.compareTo(new BigDecimal(String.valueOf(u.get("money")))) > 0) return fail("余额不足");
            addMoney(u, amount.negate());
            log(u, "提现", amount.negate());
            return reply(1, "申请成功", null);
        });
        s.route("/addons/shopro/User_Wallet_Log/index", c -> {
            Map<String, Object> u = s.users.of(c);
            return u == null ? fail("请先登录") : ok(map("data", walletLog.getOrDefault(u.get("id"), List.of())));
        });
        s.route("/addons/shopro/business/followList", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : followed(s, u)) list.add(map("business_id", id, "business", MallRoutes.byId(s.seed("businesses"), "id", id)));
            return ok(list);
        });
        s.route("/addons/shopro/business/cancel", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            return followed(s, u).remove((Integer) c.intParam("business_id", -1)) ? reply(1, "已取消关注", null) : fail("未关注该店铺");
        });
        s.route("/addons/shopro/goods/favoriteList", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : favorites(s, u)) {
                if (c.param("goods_type").isEmpty() || c.param("goods_type").equals(e.getAsJsonObject().get("goods_type").getAsString())) list.add(e);
            }
            return ok(map("data", list));
        });
        s.route("/addons/shopro/goods/favorite", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<String> ids = Arrays.asList(c.param("goods_id").split(","));
            return favorites(s, u).removeIf(e -> ids.contains(e.getAsJsonObject().get("id").getAsString()))
                    ? reply(1, "已取消收藏", null) : fail("未收藏该商品");
        });
    }

    static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim()).setScale(2, BigDecimal.ROUND_DOWN);
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<Integer> followed(BackendServer s, Map<String, Object> u) {
        return follows.computeIfAbsent(u.get("id"), k -> {
            List<Integer> l = new ArrayList<>();
            for (JsonElement e : s.seed("followed_businesses").getAsJsonArray()) l.add(e.getAsInt());
            return l;
        });
    }

    private static List<JsonElement> favorites(BackendServer s, Map<String, Object> u) {
        return ShoproRoutes.favorites.computeIfAbsent(u.get("id"), k -> MallRoutes.list(s.seed("favorite_goods")));
    }
}
