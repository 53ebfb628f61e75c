/*
 * Drives the certificate screens under Robolectric from start to finish. A user logs in, data is
 * created through the screens or directly through post calls, and each test walks a screen flow,
 * checking toasts, list rows, the intents a screen launches and the records CertRoutes.works
 * keeps. Helpers supply what the screens need to get past their checks. downloadCert runs a CA
 * exchange against a local CaGateway so the certificate check passes, pickedImage and cropped
 * write real JPEG files for picker results, and row forces a RecyclerView layout so a row's view
 * exists. Many screens are started with the intent their predecessor launched, so a test's later
 * steps depend on its earlier ones.
 */
package com.pelnemex.view.certs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.constants.Constant;
import com.pelnemex.view.home.CertificateApplicationActivity;
import com.pelnemex.view.home.CertificateOffActivity;
import com.pelnemex.view.home.CertificateUpdateActivity;
import com.pelnemex.view.home.DiscoverFragment;
import com.pelnemex.view.home.PayActivity;
import com.pelnemex.view.home.ZPBQActivity;
import com.tamsiree.rxkit.RXSPTool;

import backend.CertRoutes;
import ca.CaGateway;
import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

import backend.ShoproRoutes;
import com.google.gson.JsonObject;

import com.pelnemex.view.home.BQZPDetailsActivity;
import com.pelnemex.view.home.BaoQuanZpActivity;
import com.pelnemex.view.home.MyWeiquanActivity;
import com.pelnemex.view.home.ProudctionDetailsActivity;
import com.pelnemex.view.home.ShenBaoActivity;
import com.pelnemex.view.home.ViewMoreActivity;
import com.pelnemex.view.home.WeiQuanGuanLiActivity;
import com.pelnemex.view.home.WoYaoweiquanActivity;
import com.pelnemex.view.login.XieYiActivity;
import com.pelnemex.view.mine.MySellDetailsActivity;
import com.pelnemex.view.mine.QuanBaoActivity;
import com.pelnemex.view.mine.SellActivity;
import com.pelnemex.view.video.PlayActivity;
import android.webkit.WebView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Work certificates, preserved works, their sale, and rights protection. */
public class CertsTest extends ScreenTestBase {

    /**
     * Waits until the adapter has more than i rows (i = 1 needs at least two). It then measures
     * and lays out the list at a fixed 1080 by 4000 pixels. Without that layout pass the list
     * creates no view holders, and findViewHolderForAdapterPosition would return null.
     */
    private static View row(RecyclerView list, int i) throws Exception {
        awaitThat("row " + i + " shown", () -> list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Takes the next intent the screen launched and fails the test unless it targets the given
     * activity class. The intent is returned so the test can start that screen with the same
     * extras.
     */
    private static Intent opened(Activity from, Class<?> screen) {
        Intent i = started(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Sets the field's text directly, which runs any text watchers but sends no click or focus
     * events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The square tab's issue button clicked, with storage access granted as the certificate check asks. */
    private MainActivity issue(int button) {
        // Granted before MainActivity is created so the check behind the button finds them already
        // held. READ_PHONE_STATE is granted along with the two storage permissions.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity tabs = start(MainActivity.class, null);
        // Picks the DiscoverFragment from the activity's fragments and clicks the given button
        // inside its view. Optional.get throws NoSuchElementException if no such fragment is
        // attached, which fails the test at this point.
        click(tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DiscoverFragment).findFirst().get().getView().findViewById(button));
        return tabs;
    }

    /** The user's certificate downloaded from the CA and named after the user, as ApproveThreeNextActivity does it. */
    private void downloadCert(String mobile) throws Exception {
        // The gateway is started first so its port can be read back into Constant.MCSPORT. CA_HOST
        // and MCSPORT are static and stay pointed at this gateway after the method returns.
        CaGateway gateway = new CaGateway(0);
        gateway.start();
        try {
            Constant.CA_HOST = "127.0.0.1";
            Constant.MCSPORT = gateway.port();
            // The client context needs its key store before createCertSupport. Both CA calls below
            // take host and port explicitly from Constant.
            PNXClientContext ctx = PNXClientContext.getInstance(app, "0");
            ctx.initKeyStore("SDKEY", "JITMODEL");
            CertSupport cs = PNXCertContext.getInstance(ctx).createCertSupport();
            HashMap<String, String> up = new HashMap<>();
            up.put("telNumber", mobile);
            up.put("column_Y7A5", "110101199001011234");
            // getLastCode supplies the code produced by this SMS request, so the SMS call must
            // come before requestSM2Cert.
            cs.sendSmsWithIdentifyCode(mobile, "110101199001011234", "5", Constant.CA_HOST, Constant.MCSPORT, String.valueOf(System.currentTimeMillis()), up);
            assertTrue(cs.requestSM2Cert(gateway.getLastCode(), "YOUR_CERT_PASSWORD", Constant.CA_HOST, Constant.MCSPORT));
            // Each downloaded certificate's alias is stored in shared preferences with the
            // logged-in username as its value, so login must run before this method.
            for (CertEntry e : cs.getCertList()) RXSPTool.putString(app, e.getAilas(), RXSPTool.getString(app, "username"));
        } finally {
            // Stopped in finally so a failing CA call or assertion still releases the gateway.
            gateway.stop();
        }
    }

    private ArrayList<LocalMedia> pickedImage() throws Exception {
        // Writes a real 40 by 30 JPEG to the cache directory so screens that read or upload the
        // picked path find an actual file. Each call overwrites work.jpg.
        File f = new File(app.getCacheDir(), "work.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setFileName("work.jpg");
        // Returned as an ArrayList because putParcelableArrayListExtra takes that type. The single
        // LocalMedia carries the path and the file name the application screen later displays.
        return new ArrayList<>(List.of(m));
    }

    @Test
    public void applyForAWorkCertificate() throws Exception {
        // login comes before downloadCert because the certificate alias is mapped to the stored
        // username.
        login("13800000140");
        downloadCert("13800000140");
        MainActivity tabs = issue(R.id.issue_photo);
        Intent toApply = opened(tabs, CertificateApplicationActivity.class);
        assertEquals("issue_image", toApply.getStringExtra("inType"));

        CertificateApplicationActivity apply = start(CertificateApplicationActivity.class, toApply);
        type(apply, R.id.proudction_name_id, "春山图");
        type(apply, R.id.proudction_jianjie_id, "水墨山水");
        type(apply, R.id.zhuquanren_id, "张三");
        type(apply, R.id.author_id, "张三");
        type(apply, R.id.creation_address_id, "北京");
        type(apply, R.id.craetion_time_id, "2024-01-01");
        type(apply, R.id.proudction_magess_id, "春天的山");
        click(apply.findViewById(R.id.iv_xiala));
        // On this screen the kind picker is a Dialog. On the update and deregistration screens it
        // is a PopupWindow, so those tests read it from a different shadow.
        Dialog kinds = ShadowDialog.getLatestDialog();
        RecyclerView kindList = kinds.findViewById(R.id.approve_one_rv);
        awaitThat("work kinds", () -> kindList.getAdapter().getItemCount() == 5);
        // Row 1 of the five kinds is picked. The field then shows "美术、" and the stored record has
        // typeids "2,", so the row at index 1 carries type id 2.
        click(row(kindList, 1));
        click(kinds.findViewById(R.id.pop_confirm_tv));
        assertEquals("美术、", text(apply, R.id.proudction_type_id));

        click(apply.findViewById(R.id.iv_path));
        View files = shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, files.findViewById(R.id.chooseWorksLin).getVisibility());
        click(files.findViewById(R.id.chooseImageLin));
        // started(apply) is the gallery launch the click made. The result is delivered as a
        // selection list under PictureConfig.EXTRA_RESULT_SELECTION, which the screen reduces to
        // the file name it shows.
        shadowOf(apply).receiveResult(started(apply), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, pickedImage()));
        assertEquals("work.jpg", text(apply, R.id.file_path_id));

        click(apply.findViewById(R.id.xiayibu_bnt_id));
        View terms = shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView();
        // Applying before ticking the agreement box only raises a toast. The second apply, after
        // the tick, opens ZPBQActivity.
        click(terms.findViewById(R.id.xieyi_apply));
        assertEquals("请勾选同意用户协议", toast());
        click(terms.findViewById(R.id.iv_xieyi_checked));
        click(terms.findViewById(R.id.xieyi_apply));
        ZPBQActivity years = start(ZPBQActivity.class, opened(apply, ZPBQActivity.class));
        click(years.findViewById(R.id.ll_year));
        // Row 1 of the year list gives "3年", and that choice prices the application at 260.00 on
        // the pay screen.
        click(row(shadowOf(years.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_year), 1).findViewById(R.id.tv_year));
        assertEquals("3年", text(years, R.id.tv_year));
        click(years.findViewById(R.id.tv_shenqing));
        // Submitting is asynchronous, so the test waits until an activity start is queued before
        // reading it.
        awaitThat("pay screen opened", () -> shadowOf(years).peekNextStartedActivity() != null);
        Intent pay = opened(years, PayActivity.class);
        assertEquals("260.00", pay.getStringExtra("money"));
        assertEquals("ZPBQActivity", pay.getStringExtra("inType"));
        // The record at index 0 is this application. Its order_code must match the one handed to
        // the pay screen, and its cover was uploaded under /uploads/.
        Map<String, Object> work = CertRoutes.works.get(0);
        assertEquals(work.get("order_code"), pay.getStringExtra("order_code"));
        assertEquals("春山图", work.get("title"));
        assertEquals("2,", work.get("typeids"));
        assertTrue(work.get("zp_cover").toString().startsWith("/uploads/"));
    }

    @Test
    public void aCancelledGalleryKeepsTheEarlierPickAndAWorkReplacesIt() throws Exception {
        login("13800000149");
        // Started with no intent, so the screen runs without an inType extra.
        CertificateApplicationActivity apply = start(CertificateApplicationActivity.class, null);
        click(apply.findViewById(R.id.iv_path));
        click(shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chooseImageLin));
        shadowOf(apply).receiveResult(started(apply), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, pickedImage()));
        Thread.sleep(900); // the gallery ignores a second opening within 800 ms
        click(apply.findViewById(R.id.iv_path));
        click(shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chooseVideoLin));
        // A cancelled video pick must not replace the earlier image choice, so the private type
        // field stays "1", the image's type.
        shadowOf(apply).receiveResult(started(apply), Activity.RESULT_CANCELED, null);
        assertEquals("the picked image's type", "1", ReflectionHelpers.getField(apply, "type"));
        click(apply.findViewById(R.id.iv_path));
        click(shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chooseWorksLin));
        // The works chooser answers with result code 200 and the work's type, id and name.
        // Afterwards the private url field is null, so the earlier file path is no longer the one
        // sent.
        shadowOf(apply).receiveResult(started(apply), 200, new Intent().putExtra("type", "3").putExtra("id", "7").putExtra("name", "江河曲"));
        assertNull("the work is sent by its id, not the earlier file", ReflectionHelpers.getField(apply, "url"));
    }

    @Test
    public void withoutACertificateTheSquareRefuses() throws Exception {
        // No downloadCert here, so the device holds no certificate. The click raises a toast and
        // starts no screen, which started returning null confirms.
        login("13800000141");
        MainActivity tabs = issue(R.id.issue_video);
        assertEquals("ca证书未申请或未下载，请点击证书申请", toast());
        assertNull(started(tabs));
    }

    /** The logged-in user has applied for a certificate of a work and, when paid, holds it. */
    private void work(String title, String zpType, boolean paid) throws Exception {
        // Creates the application directly through the API with the user's token. zpType "1" gets
        // a .png url and any other value a .mp4, e.g. "3" gives /uploads/w.mp4, which the playback
        // check later expects.
        JsonObject applied = post("api/News_identifiation/apply_new_cert_up", "token", RXSPTool.getString(app, "token"), "title", title, "introduction", "简介",
                "zp_type", zpType, "typeids", "2,", "year", "1年", "owner", "张三", "author_name", "张三", "cz_times", "2024-01-01",
                "url", "/uploads/w" + (zpType.equals("1") ? ".png" : ".mp4"), "cover", "/uploads/c.png");
        // Only paid applications count as held works: the order_code from the response's data
        // object is marked paid here, and the preserved list leaves unpaid ones out.
        if (paid) ShoproRoutes.markPaid(applied.getAsJsonObject("data").get("order_code").getAsString());
    }

    private void onSale(String title) throws Exception {
        work(title, "3", true);
        // The id sent is the size of CertRoutes.works, which equals the 1-based id of the record
        // work just appended; after one work on an empty list it is "1". The price 300 later shows
        // as ￥300.00.
        post("api/News_identifiation/apply_sell", "token", RXSPTool.getString(app, "token"), "id", "" + CertRoutes.works.size(), "sell_money", "300");
    }

    private static String state(int id) {
        // Record ids are 1-based and CertRoutes.works indexes from 0, so id 1 reads index 0. The
        // status comes back as text, e.g. "2" after a take-down.
        return CertRoutes.works.get(id - 1).get("sell_status").toString();
    }

    @Test
    public void myDeclarationsByTab() throws Exception {
        login("13800000142");
        work("春山图", "1", true);
        // An off_cert request with apply_type 3 and a new title adds a deregistration record. The
        // off tab lists it under that title, while the default tab lists the work itself.
        post("api/News_identifiation/off_cert", "token", RXSPTool.getString(app, "token"), "id", "1", "apply_type", "3", "cause", "遗失", "title", "春山图二");
        ShenBaoActivity list = start(ShenBaoActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_shenbao);
        assertEquals("春山图", ((TextView) row(rows, 0).findViewById(R.id.tv_title_bqzp)).getText().toString());
        click(list.findViewById(R.id.off));
        // The tab reloads asynchronously, so the first child is polled until it shows the
        // deregistration title.
        awaitThat("deregistrations", () -> "春山图二".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_title_bqzp)).getText().toString()));
        click(row(rows, 0));
        Intent toDetails = opened(list, ProudctionDetailsActivity.class);
        // Rows from the off tab open details with type "3". Details then labels the cause field as
        // a deregistration reason.
        assertEquals("3", toDetails.getStringExtra("type"));
        ProudctionDetailsActivity details = start(ProudctionDetailsActivity.class, toDetails);
        awaitThat("reason shown", () -> "遗失".equals(text(details, R.id.tv_cause_bq)));
        assertEquals("注销原因", text(details, R.id.tv_yuanyin));
    }

    @Test
    public void preservedWorksAndDetail_sellOneToTheMarket() throws Exception {
        login("13800000143");
        work("春山图", "1", true);
        // The second work stays unpaid, so only the first appears among preserved works.
        work("夏荷图", "1", false);
        BaoQuanZpActivity works = start(BaoQuanZpActivity.class, null);
        click(row(works.findViewById(R.id.baoquan_rcy_id), 0));
        // row has already waited for the list to load, so this count reflects the loaded data
        // rather than an empty adapter.
        assertEquals("an unpaid work is not preserved", 1, ((RecyclerView) works.findViewById(R.id.baoquan_rcy_id)).getAdapter().getItemCount());
        BQZPDetailsActivity details = start(BQZPDetailsActivity.class, opened(works, BQZPDetailsActivity.class));
        awaitThat("work shown", () -> "春山图".equals(text(details, R.id.tv_title_bqzp)));
        assertEquals("美术", text(details, R.id.tv_type_bqzp));
        click(works.findViewById(R.id.confirm_bntid));
        // Two activities named MySellActivity exist in different packages, so both are written
        // fully qualified. Here the confirm button opens the home one.
        opened(works, com.pelnemex.view.home.MySellActivity.class);

        SellActivity pick = start(SellActivity.class, null);
        click(pick.findViewById(R.id.confirm_sell));
        assertEquals("请选择作品", toast());
        // The sell picker refuses with a toast until a row's check box is ticked. The chosen
        // work's id "1" is passed on.
        click(row(pick.findViewById(R.id.rv_sell), 0).findViewById(R.id.iv_checked));
        click(pick.findViewById(R.id.confirm_sell));
        Intent toSell = opened(pick, com.pelnemex.view.home.MySellActivity.class);
        assertEquals("1", toSell.getStringExtra("id"));
        com.pelnemex.view.home.MySellActivity sell = start(com.pelnemex.view.home.MySellActivity.class, toSell);
        awaitThat("work filled in", () -> "春山图".equals(text(sell, R.id.production_name_id)));
        click(sell.findViewById(R.id.xiayibu_bnt_id));
        assertEquals("请填写出售价位", toast());
        type(sell, R.id.sell_money_id, "800");
        click(sell.findViewById(R.id.xiayibu_bnt_id));
        View terms = shadowOf(sell.getApplication()).getLatestPopupWindow().getContentView();
        click(terms.findViewById(R.id.iv_xieyi_checked));
        click(terms.findViewById(R.id.xieyi_apply));
        // Listing is asynchronous, so the test waits for the success toast and for the screen to
        // finish.
        awaitThat("listed", () -> "上架成功".equals(toast()) && sell.isFinishing());

        ViewMoreActivity market = start(ViewMoreActivity.class, null);
        RecyclerView offers = market.findViewById(R.id.rv_more);
        assertEquals("春山图", ((TextView) row(offers, 0).findViewById(R.id.tv_title_more)).getText().toString());
    }

    private ArrayList<LocalMedia> cropped(String name) throws Exception {
        ArrayList<LocalMedia> m = pickedImage();
        File f = new File(app.getCacheDir(), name);
        // Renames the picked JPEG to the given name and sets it as the cut path, which the rights
        // screens read for cropped images. The plain path still names the old file.
        new File(m.get(0).getPath()).renameTo(f);
        m.get(0).setCutPath(f.getPath());
        return m;
    }

    @Test
    public void protectRights_deregister_reissue_update() throws Exception {
        login("13800000144");
        work("春山图", "1", true);
        // Indexed by inType, whose values here run from 2 to 5, so the first two slots are never
        // read. For example, inType 4 expects "立即补发" on the button.
        String[] buttons = {"", "", "立即更新", "立即注销", "立即补发", "立即维权"};
        // Each pass files one request for the same work, so CertRoutes.works grows by one per
        // pass.
        for (int inType : new int[]{5, 3, 4, 2}) {
            MyWeiquanActivity choose = start(MyWeiquanActivity.class, new Intent().putExtra("inType", inType));
            assertEquals(buttons[inType], text(choose, R.id.liji_weiquqn_id));
            click(choose.findViewById(R.id.liji_weiquqn_id));
            assertEquals("请选择作品", toast());
            click(row(choose.findViewById(R.id.weiquan_rcy_id), 0).findViewById(R.id.iv_checked));
            click(choose.findViewById(R.id.liji_weiquqn_id));
            Intent toApply = opened(choose, WoYaoweiquanActivity.class);
            assertEquals(inType, toApply.getIntExtra("inType", 0));
            WoYaoweiquanActivity apply = start(WoYaoweiquanActivity.class, toApply);
            awaitThat("work filled in", () -> "春山图".equals(text(apply, R.id.production_name_id)));
            click(apply.findViewById(R.id.xiayibu_bnt_id));
            assertEquals("请上传证书图片", toast());
            // Same gallery guard as in the cancelled-gallery test. This wait separates this
            // opening from the previous pass's.
            Thread.sleep(800);
            click(apply.findViewById(R.id.production_zs_id));
            shadowOf(apply).receiveResult(started(apply), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, cropped("cert.jpg")));
            // Only type 5 also takes a cause photo, and its record is the only one with an image
            // in cause_image.
            if (inType == 5) {
                Thread.sleep(800);
                click(apply.findViewById(R.id.iv_photo));
                shadowOf(apply).receiveResult(started(apply), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, cropped("cause.jpg")));
            }
            // Type 2 asks for no reason, so its record keeps cause as an empty string. Every other
            // type is refused with a toast until a reason is typed.
            if (inType != 2) {
                click(apply.findViewById(R.id.xiayibu_bnt_id));
                assertEquals("请填写原因", toast());
                type(apply, R.id.proudction_reason_id, "原因" + inType);
            }
            // Taken just before the submit, so the new record sits at index before. The work
            // itself is at index 0, so the first pass's request lands at index 1.
            int before = CertRoutes.works.size();
            click(apply.findViewById(R.id.xiayibu_bnt_id));
            awaitThat("request kept", () -> CertRoutes.works.size() == before + 1 && apply.isFinishing());
            assertEquals("提交成功", toast());
            Map<String, Object> r = CertRoutes.works.get(before);
            assertEquals("" + inType, r.get("apply_type"));
            // work_id is the Integer 1, the only work's id, not a string.
            assertEquals(1, r.get("work_id"));
            assertEquals(inType == 2 ? "" : "原因" + inType, r.get("cause"));
            assertEquals(inType == 5 ? 1 : 0, ((List<?>) r.get("cause_image")).size());
            // Each record carries the work's type list with names, here the art type from typeids
            // "2," in work.
            assertEquals("美术", ((Map<?, ?>) ((List<?>) r.get("typelist")).get(0)).get("name"));
        }

        // After the loop, the update screen for work 1 loads the work's current type. Picking row
        // 3 from its popup replaces it with "影视、".
        CertificateUpdateActivity update = start(CertificateUpdateActivity.class, new Intent().putExtra("id", "1"));
        awaitThat("work filled in", () -> "美术".equals(text(update, R.id.proudction_type_id)));
        click(update.findViewById(R.id.iv_xiala));
        View kinds = shadowOf(update.getApplication()).getLatestPopupWindow().getContentView();
        click(row(kinds.findViewById(R.id.approve_one_rv), 3));
        click(kinds.findViewById(R.id.pop_confirm_tv));
        assertEquals("影视、", text(update, R.id.proudction_type_id));
    }

    @Test
    public void deregisterFromTheMoreMenuForm() throws Exception {
        login("13800000148");
        CertificateOffActivity off = start(CertificateOffActivity.class, null);
        type(off, R.id.proudction_name_id, "春山图");
        type(off, R.id.proudction_jianjie_id, "水墨山水");
        type(off, R.id.zhuquanren_id, "张三");
        type(off, R.id.author_id, "张三");
        type(off, R.id.creation_address_id, "北京");
        type(off, R.id.craetion_time_id, "2024-01-01");
        click(off.findViewById(R.id.iv_xiala));
        View kinds = shadowOf(off.getApplication()).getLatestPopupWindow().getContentView();
        // Row 3 of the kinds again maps to "影视", which the stored record's type list confirms.
        click(row(kinds.findViewById(R.id.approve_one_rv), 3));
        click(kinds.findViewById(R.id.pop_confirm_tv));
        click(off.findViewById(R.id.xiayibu_bnt_id));
        assertEquals("请上传证书图片", toast());
        // Granted only now. The first submit above ran without these permissions and stopped at
        // the missing-image check.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(off.findViewById(R.id.production_zs_id));
        // This screen reads its picture result as a string list under "selectItems", unlike the
        // application screens, which take PictureConfig selections.
        shadowOf(off).receiveResult(started(off), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(cropped("cert.jpg").get(0).getCutPath()))));
        type(off, R.id.proudction_reason_id, "不再使用");
        click(off.findViewById(R.id.xiayibu_bnt_id));
        // No work was created first, so the deregistration is the only record.
        awaitThat("request kept", () -> CertRoutes.works.size() == 1 && off.isFinishing());
        Map<String, Object> r = CertRoutes.works.get(0);
        assertEquals("3", r.get("apply_type"));
        assertEquals("不再使用", r.get("cause"));
        assertEquals("影视", ((Map<?, ?>) ((List<?>) r.get("typelist")).get(0)).get("name"));
    }

    @Test
    public void rightsProtectionManagement() throws Exception {
        login("13800000145");
        work("春山图", "1", true);
        // apply_type 5 makes this a rights-protection request with a cause.
        post("api/News_identifiation/off_cert", "token", RXSPTool.getString(app, "token"), "id", "1", "apply_type", "5", "cause", "被盗用");
        WeiQuanGuanLiActivity manage = start(WeiQuanGuanLiActivity.class, null);
        RecyclerView rows = manage.findViewById(R.id.rv_weiquan);
        // The short wait and looper idle let the default tab's first load arrive. Without them,
        // the zero count below could pass against a list that had not been filled yet.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("none finished", 0, rows.getAdapter().getItemCount());
        click(manage.findViewById(R.id.weiquaning));
        awaitThat("one in progress", () -> rows.getAdapter().getItemCount() == 1);
        // Each tab click reloads the list. The request shows only under in-progress, not under
        // failed.
        click(manage.findViewById(R.id.weiquanfailure));
        awaitThat("none failed", () -> rows.getAdapter().getItemCount() == 0);
        click(manage.findViewById(R.id.weiquaning));
        awaitThat("one in progress", () -> rows.getAdapter().getItemCount() == 1);
        click(row(rows, 0));
        Intent toDetails = opened(manage, ProudctionDetailsActivity.class);
        // In-progress rows open details with type "0", and the details screen still shows the
        // cause.
        assertEquals("0", toDetails.getStringExtra("type"));
        ProudctionDetailsActivity details = start(ProudctionDetailsActivity.class, toDetails);
        awaitThat("cause shown", () -> "被盗用".equals(text(details, R.id.tv_cause_bq)));
    }

    @Test
    public void myListingsAndTakeDown() throws Exception {
        login("13800000146");
        onSale("江河曲");
        com.pelnemex.view.mine.MySellActivity mine = start(com.pelnemex.view.mine.MySellActivity.class, null);
        RecyclerView rows = mine.findViewById(R.id.rv_sell);
        // The sell_money of 300 is displayed with two decimals and a currency sign.
        assertEquals("￥300.00", ((TextView) row(rows, 0).findViewById(R.id.item_price_id)).getText().toString());
        click(row(rows, 0));
        MySellDetailsActivity details = start(MySellDetailsActivity.class, opened(mine, MySellDetailsActivity.class));
        awaitThat("work shown", () -> "江河曲".equals(text(details, R.id.tv_title_bqzp)));
        click(details.findViewById(R.id.iv_details_bq));
        // The stored relative video url reaches the player's intent prefixed with the media host.
        assertEquals("http://media.example/uploads/w.mp4", opened(details, PlayActivity.class).getStringExtra("videoUrl"));

        // row lays out the list again, so this reads the current holder for position 0 after the
        // details screen.
        click(row(rows, 0).findViewById(R.id.item_sell_down_bnt));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's button with id dimiss performs the take-down.
        click(ask.findViewById(R.id.dimiss));
        awaitThat("taken down", () -> rows.getAdapter().getItemCount() == 0);
        // The take-down sets the record's sell_status to "2" and moves it from the current tab to
        // the be_sold tab.
        assertEquals("2", state(1));
        click(mine.findViewById(R.id.be_sold));
        awaitThat("under taken down", () -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void certificateGallery_arbitrationPage() throws Exception {
        login("13800000147");
        work("春山图", "1", true);
        QuanBaoActivity gallery = start(QuanBaoActivity.class, null);
        // The list view's first child is a swipe container, and its last child is the RecyclerView
        // holding the certificate images.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) gallery.findViewById(R.id.rv_quanbao)).getChildAt(0);
        View image = row((RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1), 0);
        assertEquals("春山图", ((TextView) image.findViewById(R.id.tv_title_quanbao)).getText().toString());
        click(image.findViewById(R.id.iv_quanbao));
        // Clicking the image opens a dialog; the test checks only that it is showing.
        assertTrue("certificate opened in the image viewer", ShadowDialog.getLatestDialog().isShowing());
        // XieYiActivity is started directly with url and title extras. It shows the title and
        // loads the url in its WebView.
        XieYiActivity court = start(XieYiActivity.class, new Intent().putExtra("url", "https://app-host.example/index/index/eyuan").putExtra("title", "仲裁e院"));
        assertEquals("仲裁e院", text(court, R.id.title_layout));
        assertEquals("https://app-host.example/index/index/eyuan", shadowOf((WebView) court.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
