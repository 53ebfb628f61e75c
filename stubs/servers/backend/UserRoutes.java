// Part of the REST backend stand-in: welcome images, SMS codes, phone login, the profile and the invite QR code.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;

public class UserRoutes {
    /** The last code made for each mobile; the real service texts it, this one logs it. */
    public static final Map<String, String> smsCodes = new HashMap<>();
    private static final Random random = new Random();
    static final String[] PROFILE = {"nickname", "avatar", "background", "gender", "age", "birthday", "address",
            "card_face", "card_nation", "money", "score", "is_userrz", "is_otherrz", "otherrzms"};

    static void register(BackendServer s) {
        // What the app sent lives as long as this server: a new one starts empty.
        smsCodes.clear();
        s.route("/api/Index/pagePicList", c -> BackendServer.ok(s.seed("pagePicList")));
        s.route("/api/sms/send", c -> {
            String mobile = c.param("mobile");
            if (mobile.isEmpty()) return BackendServer.fail("手机号不能为空");
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(mobile, code);
            System.out.println("sms code for " + mobile + " (" + c.param("event") + "): " + code);
            return BackendServer.reply(1, "发送成功", null);
        });
        s.route("/api/user/mobilelogin", c -> {
            String mobile = c.param("mobile");
            String code = smsCodes.get(mobile);
            if (code == null || !code.equals(c.param("captcha"))) return BackendServer.fail("验证码不正确");
            smsCodes.remove(mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userinfo", s.users.byMobile(mobile));
            return BackendServer.reply(1, "登录成功", data);
        });
        s.route("/api/user/userInfo", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            int id = (Integer) u.get("id");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String k : PROFILE) data.put(k, u.get(k));
            data.put("follow_num", s.users.follows.getOrDefault(id, Set.of()).size());
            data.put("fans_num", s.users.follows.values().stream().filter(f -> f.contains(id)).count());
            data.put("like_num", s.users.likes.getOrDefault(id, 0));
            return ok(data);
        });
        s.route("/api/user/profile", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            if (c.param("nickname").isEmpty()) return fail("昵称不能为空");
            for (String k : new String[]{"avatar", "nickname", "birthday", "address", "age"}) {
                if (!c.param(k).isEmpty()) u.put(k, k.equals("avatar") ? s.upload(c.param(k)) : c.param(k));
            }
            u.put("gender", c.intParam("gender", (Integer) u.get("gender")));
            return BackendServer.reply(1, "修改成功", null);
        });
        s.route("/api/user/upCardno", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            if (c.param("card_face").isEmpty() || c.param("card_nation").isEmpty()) return fail("请上传身份证正反面");
            u.put("card_face", s.upload(c.param("card_face")));
            u.put("card_nation", s.upload(c.param("card_nation")));
            return BackendServer.reply(1, "上传成功", null);
        });
        s.route("/api/user/upfileurl", c -> {
            if (s.users.of(c) == null) return fail("请先登录");
            if (c.param("image").isEmpty()) return fail("请选择图片");
            return ok(map("fileurl", s.upload(c.param("image"))));
        });
        s.route("/api/user/upBackground", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            if (c.param("image").isEmpty()) return fail("请选择图片");
            u.put("background", s.upload(c.param("image")));
            return BackendServer.reply(1, "修改成功", null);
        });
        s.route("/api/user/app_qrcode", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("请先登录");
            return ok(map("qrcode", s.url() + "qrcode/invite?uid=" + u.get("id")));
        });
        // The QR image of a user's invite link.
        s.route("/qrcode/invite", c -> {
            Map<String, Object> u = s.users.of(c);
            if (u == null) return fail("用户不存在");
            BitMatrix m = new QRCodeWriter().encode(s.url() + "index/index/invite/uid/" + u.get("id"), BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        });
    }
}
