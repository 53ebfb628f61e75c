// Part of the REST backend stand-in: work certificates (apply, pay, preserve), their changes and rights requests, and the market.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;

public class CertRoutes {
    /** The works (apply_type 1) and the change/rights requests on them (apply_type 2-5), sharing one id sequence. */
    public static final List<Map<String, Object>> works = new ArrayList<>();
    static final String[] FIELDS = {"title", "introduction", "typeids", "owner", "author_name", "address", "cz_times", "newids", "ms", "zp_type"};

    static void register(BackendServer s) {
        works.clear();
        s.route("/api/News_identifiation/sel_yearmoney", c -> ok(s.seed("yearmoney")));
        s.route("/api/News_identifiation/yearlist", c -> ok(s.seed("yearlist")));
        s.route("/api/News_identifiation/pricelist", c -> ok(s.seed("pricelist")));
        s.route("/api/News_identifiation/apply_new_cert", c -> apply(s, c, false));
        s.route("/api/News_identifiation/apply_new_cert_up", c -> apply(s, c, true));
        s.route("/api/News_identifiation/paymoney", c -> {
            Map<String, Object> o = ShoproRoutes.payOrders.get(c.param("order_code"));
            return o == null ? fail("订单不存在") : ShoproRoutes.payAnswer(o);
        });
        s.route("/api/News_identifiation/buycert", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            Map<String, Object> w = find(c.intParam("id", -1));
            if (w == null || !"1".equals(w.get("sell_status"))) return fail("该证书未在出售");
            if (w.get("user_id").equals(u.get("id"))) return fail("不能购买自己的证书");
            Map<String, Object> seller = s.users.byId.get((Integer) w.get("user_id"));
            BigDecimal price = new BigDecimal(w.get("sell_money").toString());
            return ShoproRoutes.payAnswer(ShoproRoutes.newOrder("GM", u.get("id"), price.toString(), () -> {
                w.put("sell_status", "3");
                ShoproRoutes.addMoney(seller, price);
                ShoproRoutes.log(seller, "出售证书", price);
            }));
        });
        s.route("/api/News_identifiation/assuranceDate", c -> {
            for (Map<String, Object> w : works) {
                if (c.param("order_code").equals(w.get("order_code"))) {
                    w.put("assurance", map("no", c.param("no"), "resultdateid", c.param("resultdateid"), "alg", c.param("alg"),
                            "texthash", c.param("texthash"), "status", c.intParam("status", 0), "createdate", c.param("createdate"), "createname", c.param("createname")));
                    return reply(1, "保存成功", null);
                }
            }
            return fail("订单不存在");
        });
        // Preserved works: those whose certificate was issued (paid).
        s.route("/api/News_identifiation/sel_zplist", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> list = mine(u, "1");
            list.removeIf(w -> !"1".equals(w.get("status")));
            return ok(list);
        });
        s.route("/api/News_identifiation/zpdetail", c -> {
            Map<String, Object> w = find(c.intParam("id", -1));
            return w == null ? fail("作品不存在") : ok(w);
        });
        s.route("/api/News_identifiation/mycertlist", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            boolean selling = c.param("apply_type").equals("6");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : mine(u, selling ? "1" : c.param("apply_type"))) {
                if (selling && "0".equals(w.get("sell_status"))) continue;
                if (!c.param("sell_status").isEmpty() && !c.param("sell_status").equals(w.get("sell_status"))) continue;
                if (!c.param("status").isEmpty() && !c.param("status").equals(w.get("status"))) continue;
                list.add(w);
            }
            return ok(map("data", list));
        });
        s.route("/api/News_identifiation/apply_sell", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            Map<String, Object> w = find(c.intParam("id", -1));
            if (w == null || !w.get("user_id").equals(u.get("id")) || !"1".equals(w.get("apply_type"))) return fail("作品不存在");
            if (!"1".equals(w.get("status"))) return fail("证书审核通过后才能出售");
            if ("3".equals(w.get("sell_status"))) return fail("该证书已售出");
            BigDecimal price = ShoproRoutes.amount(c.param("sell_money"));
            if (price == null) return fail("请输入出售价格");
            for (String k : FIELDS) if (!k.equals("newids") && !k.equals("zp_type") && !c.param(k).isEmpty()) w.put(k, c.param(k));
            w.put("typelist", typelist(s, w.get("typeids").toString()));
            w.put("sell_money", price.toString());
            w.put("sell_status", "1");
            w.put("selltime", System.nanoTime());
            return reply(1, "上架成功", null);
        });
        s.route("/api/News_identifiation/sell_down", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            Map<String, Object> w = find(c.intParam("id", -1));
            if (w == null || !w.get("user_id").equals(u.get("id")) || !"1".equals(w.get("sell_status"))) return fail("该证书未在出售");
            w.put("sell_status", "2");
            return reply(1, "下架成功", null);
        });
        s.route("/api/News_identifiation/selllist", c -> {
            JsonObject price = MallRoutes.byId(s.seed("pricelist"), "priceid", c.intParam("sellpriceid", -1));
            JsonObject year = MallRoutes.byId(s.seed("yearlist"), "yearid", c.intParam("yearid", -1));
            List<String> types = Arrays.asList(c.param("typesid").split(","));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : works) {
                if (!"1".equals(w.get("sell_status"))) continue;
                BigDecimal m = new BigDecimal(w.get("sell_money").toString());
                if (price != null && (m.compareTo(price.get("min").getAsBigDecimal()) < 0 || m.compareTo(price.get("max").getAsBigDecimal()) > 0)) continue;
                if (year != null && !String.valueOf(w.get("year")).equals(year.get("year").getAsString())) continue;
                if (!c.param("typesid").isEmpty() && Arrays.stream(w.get("typeids").toString().split(",")).noneMatch(types::contains)) continue;
                if (!w.get("title").toString().contains(c.param("title"))) continue;
                Map<String, Object> item = map("id", w.get("id"), "title", w.get("title"), "introduction", w.get("introduction"),
                        "owner", w.get("owner"), "cz_times", w.get("cz_times"), "zp_cover", w.get("zp_cover"), "typelist", w.get("typelist"),
                        "sell_money", w.get("sell_money"), "money", w.get("sell_money"), "selltime", w.get("selltime"));
                list.add(item);
            }
            if (c.param("px").equals("2")) list.sort(Comparator.comparing(i -> new BigDecimal(i.get("sell_money").toString())));
            if (c.param("px").equals("3")) list.sort(Comparator.comparing(i -> -(Long) i.get("selltime")));
            return ok(map("data", page(list, c.intParam("page", 1))));
        });
        s.route("/api/News_identifiation/off_cert", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            Map<String, Object> w = c.param("id").isEmpty() ? map("user_id", u.get("id"), "apply_type", "1") : find(c.intParam("id", -1));
            if (w == null || !w.get("user_id").equals(u.get("id")) || !"1".equals(w.get("apply_type"))) return fail("作品不存在");
            if (w.containsKey("id") && !"1".equals(w.get("status"))) return fail("证书审核通过后才能申请");
            if (!c.param("apply_type").matches("[2-5]")) return fail("申请类型不正确");
            Map<String, Object> r = map("id", works.size() + 1, "user_id", u.get("id"), "work_id", w.get("id"), "apply_type", c.param("apply_type"));
            for (String k : FIELDS) r.put(k, c.param(k).isEmpty() ? w.get(k) : c.param(k));
            r.put("typelist", typelist(s, r.get("typeids").toString()));
            List<String> causeImages = new ArrayList<>();
            for (String img : c.param("cause_image").split(",")) if (!img.isEmpty()) causeImages.add(s.upload(img));
            r.putAll(map("zp_cover", w.get("zp_cover"), "zp_video", w.get("zp_video"), "money", w.get("money"), "cause", c.param("cause"),
                    "cert_image", c.param("cert_image").isEmpty() ? w.get("cert_image") : s.upload(c.param("cert_image")),
                    "cause_image", causeImages, "status", "0", "sell_status", "0", "createtime", System.currentTimeMillis() / 1000));
            works.add(r);
            return reply(1, "提交成功", null);
        });
        s.route("/api/News_identifiation/cert_img_list", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : mine(u, "1")) {
                if ("1".equals(w.get("status"))) list.add(map("title", w.get("title"), "cert_image", w.get("cert_image"), "createtime", w.get("starttime")));
            }
            return ok(map("data", page(list, c.intParam("page", 1))));
        });
    }

    private static Object apply(BackendServer s, BackendServer.Call c, boolean upload) {
        Map<String, Object> u = s.users.of(c);
        if (u == null) return fail("请先登录");
        if (c.param("title").isEmpty()) return fail("请填写作品名称");
        String years = c.param("year").replaceAll("\\D", "");
        String money = null;
        for (JsonElement e : s.seed("yearmoney").getAsJsonArray()) {
            if (e.getAsJsonObject().get("year").getAsString().equals(years)) money = e.getAsJsonObject().get("money").getAsString();
        }
        if (money == null) return fail("请选择年限");
        Map<String, Object> w = map("id", works.size() + 1, "user_id", u.get("id"), "apply_type", "1");
        for (String k : FIELDS) w.put(k, c.param(k));
        String file = upload ? s.upload(c.param("url")) : "";
        boolean image = "1".equals(c.param("zp_type"));
        w.putAll(map("typelist", typelist(s, c.param("typeids")), "zp_cover", image ? file : upload && !c.param("cover").isEmpty() ? s.upload(c.param("cover")) : "",
                "zp_video", image ? "" : file, "is_preservation", c.param("is_preservation"), "is_encryption", c.param("is_encryption"),
                "year", Integer.parseInt(years), "money", money, "status", "0", "sell_status", "0", "sell_money", "0", "cause", "", "cert_image", "",
                "starttime", "", "endtime", "", "createtime", System.currentTimeMillis() / 1000));
        String sn = (String) ShoproRoutes.newOrder("ZS", u.get("id"), money, () -> {
            LocalDate today = LocalDate.now();
            w.putAll(map("status", "1", "cert_image", "/uploads/cert/" + w.get("id") + ".png",
                    "starttime", today.toString(), "endtime", today.plusYears((Integer) w.get("year")).toString()));
        }).get("order_sn");
        w.put("order_code", sn);
        works.add(w);
        return reply(1, "申请成功", map("order_code", sn, "money", money));
    }

    private static List<Map<String, Object>> mine(Map<String, Object> u, String applyType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> w : works) {
            if (w.get("user_id").equals(u.get("id")) && w.get("apply_type").equals(applyType)) list.add(w);
        }
        return list;
    }

    private static Map<String, Object> find(int id) {
        return id < 1 || id > works.size() ? null : works.get(id - 1);
    }

    static List<Map<String, Object>> typelist(BackendServer s, String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject t = id.matches("\\d+") ? MallRoutes.byId(s.seed("sel_type").getAsJsonObject().get("2"), "id", Integer.parseInt(id)) : null;
            if (t != null) list.add(map("name", t.get("name").getAsString()));
        }
        return list;
    }
}
