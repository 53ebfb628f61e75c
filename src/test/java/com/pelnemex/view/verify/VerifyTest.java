/*
 * Drives the verification screens end to end against the test server from ScreenTestBase and a
 * local CA gateway. Each test logs in its own mobile number, starts screens with start, clicks
 * views, and reads the next started intent with started. It then checks toasts, dialogs and the
 * records the server kept. The @Before step starts the gateway and points Constant.CA_HOST and
 * Constant.MCSPORT at it, and grants the camera, storage and phone-state permissions before any
 * screen starts. The helpers fake the photo picker's result and read certificates back from the
 * SDK keystore.
 */
package com.pelnemex.view.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.constants.Constant;
import com.pelnemex.view.home.MineFragment;
import com.pelnemex.view.mine.GongHuiDetailsActivity;
import com.pelnemex.view.mine.PersonalDetailsActivity;
import com.pelnemex.view.mine.QiYeActivity;
import com.pelnemex.view.personal.ApproveFiveActivity;
import com.pelnemex.view.personal.ApproveFourActivity;
import com.pelnemex.view.personal.ApproveOneActivity;
import com.pelnemex.view.personal.ApproveSixActivity;
import com.pelnemex.view.personal.ApproveThreeActivity;
import com.pelnemex.view.personal.ApproveThreeNextActivity;
import com.pelnemex.view.personal.ApproveTwoActivity;
import com.tamsiree.rxkit.RXSPTool;

import backend.UserRoutes;
import backend.VerifyRoutes;
import ca.CaGateway;
import cn.com.talvevo.mctk.cert.PNXCertContext;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Choosing the verification kind, personal verification with the CA certificate, enterprise and union verification, and viewing each. */
public class VerifyTest extends ScreenTestBase {
    /**
     * An 18-character ID card number reused by the personal and union forms and compared with what
     * the server stored; the union form refuses the shorter "12345".
     */
    private static final String ID = "110101199001011234";
    private CaGateway gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = new CaGateway(0);
        gateway.start();
        // Set after start() so the port read is the one the gateway reports; screens started later
        // read these statics to reach it.
        Constant.CA_HOST = "127.0.0.1";
        Constant.MCSPORT = gateway.port();
        // Granted up front so the photo, selfie and certificate steps pass their permission checks
        // without a prompt.
        Shadows.shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopGateway() {
        // Stopped after every test, so each test gets a new gateway and its own code history.
        gateway.stop();
    }

    /** Mine tab's row clicked; returns the screen it opens. */
    private Intent mineRow(int row) throws Exception {
        MainActivity tabs = start(MainActivity.class, null);
        ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Runs the pending fragment work so MineFragment's view exists before the lookup below.
        ShadowLooper.idleMainLooper();
        // get() throws if the tab switch attached no MineFragment; the row click is what starts
        // the next screen.
        tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView().findViewById(row).performClick();
        // The row may start its screen only after a server reply, so the check polls instead of
        // reading at once.
        awaitThat("mine row opens a screen", () -> Shadows.shadowOf(tabs).peekNextStartedActivity() != null);
        // started consumes the intent, so the caller gets exactly the one this click opened.
        return started(tabs);
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the picture selector hands back for a picked (and cropped) image. */
    private ArrayList<LocalMedia> picked() throws Exception {
        // A real 40x30 JPEG is written to the cache so code that reads the cut path finds a
        // decodable file.
        File f = new File(app.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia m = new LocalMedia();
        // Only the cut path is set, so the result looks like a picked and cropped image.
        m.setCutPath(f.getPath());
        return new ArrayList<>(List.of(m));
    }

    /** The picker ignores a second call within 0.8 s. */
    private void pickPhoto(Activity a, int view) throws Exception {
        // Waits out the picker's 0.8 s guard against repeat clicks. The click then starts the
        // picker, and receiveResult answers that intent with RESULT_OK and the single picked
        // image.
        Thread.sleep(800);
        click(a.findViewById(view));
        Shadows.shadowOf(a).receiveResult(started(a), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked()));
    }

    private List<CertEntry> certs() throws Exception {
        // Opens the keystore the same way on each call and lists the certificates held on the
        // device. Tests use it after a download and after a refused one.
        PNXClientContext ctx = PNXClientContext.getInstance(app, "0");
        ctx.initKeyStore("SDKEY", "JITMODEL");
        return PNXCertContext.getInstance(ctx).createCertSupport().getCertList();
    }

    /** ApproveThreeNextActivity sets up the SDK on a thread once storage access is granted. */
    private static void awaitSdk(ApproveThreeNextActivity download) throws Exception {
        // certSupport is private and set on a background thread, so reflection polls it until it
        // is non-null; an access failure becomes an AssertionError and fails the test.
        Field cs = ApproveThreeNextActivity.class.getDeclaredField("certSupport");
        cs.setAccessible(true);
        awaitThat("SDK ready", () -> { try { return cs.get(download) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
    }

    @Test
    public void chooseTheVerificationKind() throws Exception {
        login("13800000101");
        // A user who has not verified yet is sent by the verification row to the chooser, not to a
        // details screen.
        Intent two = mineRow(R.id.user_renzheng);
        assertEquals(ApproveTwoActivity.class.getName(), two.getComponent().getClassName());
        ApproveTwoActivity chooser = start(ApproveTwoActivity.class, two);
        // Each click's intent is consumed by started, so the next assertion sees only the screen
        // the next button opens.
        click(chooser.findViewById(R.id.approve_one_btn));
        assertEquals(ApproveThreeActivity.class.getName(), started(chooser).getComponent().getClassName());
        click(chooser.findViewById(R.id.approve_two_btn));
        assertEquals(ApproveFiveActivity.class.getName(), started(chooser).getComponent().getClassName());
        // The third kind starts no screen; it shows a dialog whose title text is checked.
        click(chooser.findViewById(R.id.approve_three_btn));
        assertEquals("媒体认证请联系客服邮箱：service@mail.example",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.one_dialog_title)).getText().toString());

        // The step-six screen leads back to the chooser, and step four's finish button closes its
        // own screen.
        ApproveSixActivity six = start(ApproveSixActivity.class, null);
        click(six.findViewById(R.id.mine_rove_six_btn));
        assertEquals(ApproveTwoActivity.class.getName(), started(six).getComponent().getClassName());
        ApproveFourActivity four = start(ApproveFourActivity.class, null);
        click(four.findViewById(R.id.four_finish));
        assertTrue(four.isFinishing());
    }

    @Test
    public void personalVerificationTheCertificateAndTheDetails() throws Exception {
        String mobile = "13800000102";
        login(mobile);
        ApproveThreeActivity form = start(ApproveThreeActivity.class, null);
        type(form, R.id.et_mobile, mobile);
        click(form.findViewById(R.id.get_magess_number));
        awaitThat("code texted", () -> UserRoutes.smsCodes.containsKey(mobile));
        String code = UserRoutes.smsCodes.get(mobile);
        // An extra "9" makes the first submission carry a wrong code. Attempt 0 of the loop then
        // sees the refusal toast, and attempt 1 goes through with the real code.
        type(form, R.id.et_code, code + "9");
        type(form, R.id.et_realname, "张三");
        type(form, R.id.et_cardno, ID);
        type(form, R.id.et_Emil, "zs@mail.example");
        type(form, R.id.etAddress, "长安街1号");
        click(form.findViewById(R.id.cityName));
        // Accepting the city dialog with its default selection fills cityName with the region
        // string checked below.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市北京市东城区", text(form, R.id.cityName));
        // Front and back ID photos, each through the debounced picker.
        pickPhoto(form, R.id.sfz_zheng_iv);
        pickPhoto(form, R.id.sfz_fan_iv);
        for (int attempt = 0; attempt < 2; attempt++) {
            // Waits out the same 0.8 s click guard before each submit.
            Thread.sleep(800);
            // Cleared so the await below sees the listener installed by this attempt's face step,
            // not the previous one's.
            PictureSelectionConfig.listener = null;
            click(form.findViewById(R.id.mine_approve_three_btn));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.startFace));
            // The gateway must have sent a code and the selfie camera must have registered its
            // result listener.
            awaitThat("CA texted the code and the selfie camera opened", () -> gateway.getLastCode() != null && PictureSelectionConfig.listener != null);
            awaitThat("selfie camera started", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
            assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), started(form).getComponent().getClassName());
            // The camera screen is never run; its result is handed straight to the listener the
            // form installed.
            PictureSelectionConfig.listener.onResult(picked());
            if (attempt == 0) awaitThat("a wrong code refused", () -> "验证码不正确".equals(toast()));
            type(form, R.id.et_code, code);
        }
        awaitThat("next step opened", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        // The application stored for this user under key "1" holds the ID number and an uploaded
        // photo path.
        Map<String, Object> applied = VerifyRoutes.applied.get(server.users.byMobile(mobile).get("id")).get("1");
        assertEquals(ID, applied.get("cardno"));
        assertTrue(((String) applied.get("photo")).startsWith("/uploads/"));
        Intent next = started(form);
        assertEquals(ApproveThreeNextActivity.class.getName(), next.getComponent().getClassName());

        ApproveThreeNextActivity download = start(ApproveThreeNextActivity.class, next);
        awaitSdk(download);
        // Code the gateway sent before this screen asks for one; it must be refused once a newer
        // code exists.
        String first = gateway.getLastCode();
        click(download.findViewById(R.id.getCode));
        awaitThat("a new code texted", () -> !first.equals(gateway.getLastCode()));
        String second = gateway.getLastCode();
        // Typing the older code makes the download fail, and the screen applies again, which shows
        // as a different last code.
        type(download, R.id.etCode, first);
        click(download.findViewById(R.id.downloadBtn));
        awaitThat("the earlier code refused, another texted", () -> !second.equals(gateway.getLastCode()));
        type(download, R.id.etCode, gateway.getLastCode());
        click(download.findViewById(R.id.downloadBtn));
        // The screen finishes only when the download succeeds.
        awaitThat("certificate downloaded", download::isFinishing);
        List<CertEntry> certs = certs();
        assertEquals(1, certs.size());
        // Exactly one certificate is stored, and its alias is saved in preferences against the
        // mobile number.
        assertEquals(mobile, RXSPTool.getString(app, certs.get(0).getAilas()));

        // After verification the same row opens the personal details screen instead of the
        // chooser.
        Intent details = mineRow(R.id.user_renzheng);
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        PersonalDetailsActivity mine = start(PersonalDetailsActivity.class, details);
        awaitThat("details shown", () -> text(mine, R.id.tv_name).equals("姓名：张三"));
        assertEquals("地址：北京市北京市东城区", text(mine, R.id.provinceTv));
        // The details screen hides its download button for this user, whose certificate is already
        // on the device.
        assertEquals(View.GONE, mine.findViewById(R.id.downloadBtn).getVisibility());
    }

    @Test
    public void missingFieldsAndAWrongCodeAreRefused() throws Exception {
        login("13800000103");
        ApproveThreeActivity form = start(ApproveThreeActivity.class, null);
        // With no mobile typed, asking for a code is refused by a toast.
        click(form.findViewById(R.id.get_magess_number));
        assertEquals("手机号为空", toast());
        type(form, R.id.et_realname, "张三");
        // With only the name filled, submitting is refused as missing parameters.
        click(form.findViewById(R.id.mine_approve_three_btn));
        assertEquals("缺少参数", toast());

        // Started directly with the extras the download screen reads, skipping the form.
        ApproveThreeNextActivity download = start(ApproveThreeNextActivity.class, new Intent().putExtra("realname", "张三").putExtra("cardNo", ID)
                .putExtra("email", "zs@mail.example").putExtra("mobile", "13800000103").putExtra("address_detail", "北京市"));
        awaitSdk(download);
        // A malformed code makes the download fail; the screen then sends a new application, which
        // shows up as a code at this test's fresh gateway.
        type(download, R.id.etCode, "000000x");
        click(download.findViewById(R.id.downloadBtn));
        awaitThat("a new application sent after the refusal", () -> gateway.getLastCode() != null);
        // After the refusal the screen stays open and no certificate is stored.
        assertTrue(!download.isFinishing());
        assertTrue(certs().isEmpty());
    }

    @Test
    public void enterpriseVerificationAndItsDetails() throws Exception {
        login("13800000104");
        ApproveFiveActivity form = start(ApproveFiveActivity.class, null);
        type(form, R.id.et_realname, "某某公司");
        type(form, R.id.et_cardno, "91110000000000000X");
        type(form, R.id.et_address, "北京市海淀区");
        // Submitting without the licence photo is refused; after a photo is picked, the same click
        // submits and closes the screen.
        click(form.findViewById(R.id.mine_rove_five_btn));
        assertEquals("请上传照片", toast());
        pickPhoto(form, R.id.iv_qiye);
        click(form.findViewById(R.id.mine_rove_five_btn));
        awaitThat("submitted", form::isFinishing);
        assertEquals("提交成功", toast());

        // Once submitted, the verification row opens the enterprise details screen with the typed
        // name and address.
        Intent details = mineRow(R.id.user_renzheng);
        assertEquals(QiYeActivity.class.getName(), details.getComponent().getClassName());
        QiYeActivity qiye = start(QiYeActivity.class, details);
        assertEquals("姓名：某某公司", text(qiye, R.id.tv_name));
        assertEquals("地址：北京市海淀区", text(qiye, R.id.tv_address));
    }

    @Test
    public void unionVerificationAndItsDetails() throws Exception {
        login("13800000105");
        Intent one = mineRow(R.id.user_gonghui);
        assertEquals(ApproveOneActivity.class.getName(), one.getComponent().getClassName());
        ApproveOneActivity form = start(ApproveOneActivity.class, one);
        type(form, R.id.et_realname, "李四");
        type(form, R.id.et_cardno, "12345");
        type(form, R.id.et_mobile, "13800000105");
        click(form.findViewById(R.id.approve_one_time_pop));
        // The union list opens as a popup window, not a dialog, so it is found through the
        // application shadow.
        View pop = Shadows.shadowOf((Application) app).getLatestPopupWindow().getContentView();
        RecyclerView unions = pop.findViewById(R.id.approve_one_rv);
        // The three unions arrive from the server after the popup opens.
        awaitThat("unions listed", () -> unions.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list makes the RecyclerView create its rows; otherwise
        // getChildAt(1), the second union, would be null.
        unions.measure(0, 0);
        unions.layout(0, 0, 900, 600);
        click(unions.getChildAt(1));
        click(pop.findViewById(R.id.pop_confirm_tv));
        // The picked unions are joined with a trailing separator on the form's picker text.
        assertEquals("美术家协会、", text(form, R.id.approve_one_time_pop));
        click(form.findViewById(R.id.mine_roveone_btn));
        // The short card number is refused; with the full ID number the same click submits and
        // finishes the form.
        assertEquals("身份证格式不对", toast());
        type(form, R.id.et_cardno, ID);
        click(form.findViewById(R.id.mine_roveone_btn));
        awaitThat("submitted", form::isFinishing);

        Intent details = mineRow(R.id.user_gonghui);
        GongHuiDetailsActivity gh = start(GongHuiDetailsActivity.class, details);
        // The details screen shows the union name without the separator, together with the ID
        // number.
        assertEquals("所属工会：美术家协会", text(gh, R.id.tv_gonghui));
        assertEquals("身份号码：" + ID, text(gh, R.id.tv_idcard));
    }
}
