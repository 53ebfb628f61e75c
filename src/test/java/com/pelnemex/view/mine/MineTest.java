/*
 * Robolectric tests for the mine tab and the screens it opens: profile, verification, follows and
 * fans, favourites and history, more services, invitations and settings. Each test logs in with
 * its own mobile number and seeds server state through server.users (toggleFollow, record,
 * byMobile). It then drives the screen's views and checks both what they show and what the
 * server's user map now holds. Two depth-first view searches are shared: count finds the first
 * list's item count and find finds the first view of a type, and MallDiaryTest reuses find. The
 * helper pick answers a picture picker that a screen has just opened for a result, so it must
 * follow the tap that opens the picker.
 */
package com.pelnemex.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.view.home.AttentionActivity;
import com.pelnemex.view.home.CollectActivity;
import com.pelnemex.view.home.MineFragment;
import com.pelnemex.view.login.LoginActivity;
import com.pelnemex.view.personal.ApproveOneActivity;
import com.pelnemex.view.personal.CompileActivity;
import com.pelnemex.view.personal.Personal_Activity;
import com.tamsiree.rxkit.RXSPTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The mine tab, profile, follows, favourites, history, more services, invite and settings. */
public class MineTest extends ScreenTestBase {

    /**
     * Walks the tree in pre-order and returns the item count of the first RecyclerView it meets. A
     * RecyclerView is matched before its own children are searched. A child subtree that returns
     * -1 does not stop the search, and -1 means no list was found at all.
     */
    static int count(View v) {
        if (v instanceof RecyclerView) return ((RecyclerView) v).getAdapter().getItemCount();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            int n = count(((ViewGroup) v).getChildAt(i));
            if (n >= 0) return n;
        }
        return -1;
    }

    /**
     * Assumes the view exists and is a TextView, so a wrong id throws rather than returning null.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a picture file in the picker the screen opened. */
    void pick(Activity a) throws Exception {
        // The same cache file name is reused on every call, so each call overwrites the previous
        // picture.
        File f = new File(app.getCacheDir(), "pic.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // Consumes the activity the screen started for a result, so it fails if the screen opened
        // nothing.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>(List.of(f.getPath()));
        // Delivers the result to the screen's onActivityResult with the original request code,
        // with one path under "selectItems".
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }

    @Test
    public void theMineDashboardShowsTheProfileAndKeepsScoreAndMoney() throws Exception {
        Map<String, Object> u = login("13800000101");
        // The score and money are put on the server user before the tab opens. The later
        // preference checks show that the dashboard copies what the server returns into RXSPTool.
        u.put("score", "120");
        u.put("money", "8.50");
        MainActivity tabs = start(MainActivity.class, null);
        ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Idling the main looper lets the tab switch's fragment transaction commit before the
        // fragments are searched. get() throws if no MineFragment is attached.
        ShadowLooper.idleMainLooper();
        MineFragment mine = (MineFragment) tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
        TextView name = mine.getView().findViewById(R.id.user_name_id);
        // In this data the nickname is 用户 followed by the last four digits of the login mobile:
        // 13800000101 gives 用户0101.
        awaitThat("nickname shown", () -> "用户0101".equals(name.getText().toString()));
        assertEquals("120", ((TextView) mine.getView().findViewById(R.id.tv_score)).getText().toString());
        assertEquals("8.50", RXSPTool.getString(app, "money"));
        assertEquals("120", RXSPTool.getString(app, "score"));
        click(mine.getView().findViewById(R.id.mine_personal_information));
        assertEquals(Personal_Activity.class.getName(), started(tabs).getComponent().getClassName());
    }

    @Test
    public void myProfilePageCountsBackgroundAndVerificationEntry() throws Exception {
        Map<String, Object> u = login("13800000102");
        // toggleFollow takes the follower first, so user 103 now follows 102 and 102's fan count
        // becomes 1.
        server.users.toggleFollow((Integer) server.users.byMobile("13800000103").get("id"), (Integer) u.get("id"));
        Personal_Activity me = start(Personal_Activity.class, null);
        awaitThat("name and fans shown", () -> text(me, R.id.tv_name).equals("用户0102") && text(me, R.id.tv_fans_num).equals("1"));
        click(me.findViewById(R.id.mine_approve));
        // The verification screen may open only after a server reply, so the test waits for a
        // started activity before checking it.
        awaitThat("union verification opened", () -> shadowOf(me).peekNextStartedActivity() != null);
        assertEquals(ApproveOneActivity.class.getName(), started(me).getComponent().getClassName());
        // Granting camera and storage permissions first lets the background tap go straight to the
        // picker.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(me.findViewById(R.id.tv_setbackground));
        pick(me);
        awaitThat("background uploaded", () -> "修改成功".equals(toast()));
        // The server stores the uploaded background under an /uploads/ path.
        assertTrue(((String) u.get("background")).startsWith("/uploads/"));
    }

    /** The keyboard is up while the user types (Robolectric's input method never reports active). */
    @org.robolectric.annotation.Implements(android.view.inputmethod.InputMethodManager.class)
    public static class TypingKeyboard extends org.robolectric.shadows.ShadowInputMethodManager {
        /**
         * Applies only to tests that list TypingKeyboard in their Config shadows. Other tests keep
         * Robolectric's default answer.
         */
        @org.robolectric.annotation.Implementation
        protected boolean isActive() {
            return true;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = TypingKeyboard.class)
    public void editTheProfileWithPickersAndAvatar() throws Exception {
        Map<String, Object> u = login("13800000104");
        CompileActivity edit = start(CompileActivity.class, null);
        EditText name = edit.findViewById(R.id.et_name);
        awaitThat("profile filled in", () -> name.getText().toString().equals("用户0104"));
        name.setText("");
        click(edit.findViewById(R.id.confirm));
        // Clearing the nickname makes confirm stop with the nickname-required toast before
        // anything is sent.
        assertEquals("请填写昵称", toast());

        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.iv_head));
        pick(edit);
        name.setText("小明");
        ((EditText) edit.findViewById(R.id.et_age)).setText("30");
        click(edit.findViewById(R.id.et_sex));
        // Choosing girl in the sex popup is saved as gender 0, as checked below.
        click(shadowOf((android.app.Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.girl));
        click(edit.findViewById(R.id.et_birthday));
        Dialog date = ShadowDialog.getLatestDialog();
        // The birthday dialog is accepted by its first Button found depth-first.
        click(find(date.getWindow().getDecorView(), Button.class));
        click(edit.findViewById(R.id.et_address));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs the work the dialog buttons posted before the test waits on the
        // upload.
        ShadowLooper.idleMainLooper();
        // Exactly one upload is expected, the avatar picked above.
        awaitThat("avatar uploaded", () -> server.uploads.size() == 1);
        click(edit.findViewById(R.id.confirm));
        awaitThat("profile saved", () -> "小明".equals(u.get("nickname")));
        assertEquals(0, u.get("gender"));
        assertEquals("30", u.get("age"));
        assertFalse(((String) u.get("birthday")).isEmpty() || ((String) u.get("address")).isEmpty());
        assertTrue(((String) u.get("avatar")).startsWith("/uploads/"));
        // Besides the /uploads/ prefix, the saved avatar must differ from that one fixed path.
        assertNotEquals("/uploads/avatar.png", u.get("avatar"));
    }

    static View find(View v, Class<?> type) {
        // A pre-order depth-first search that returns v itself when it matches and null when
        // nothing in the tree does.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void followsAndFans() throws Exception {
        Map<String, Object> u = login("13800000105");
        int me = (Integer) u.get("id"), other = (Integer) server.users.byMobile("13800000106").get("id");
        server.users.toggleFollow(me, other);
        // The user follows 106 and 107 follows the user, so both the follows list and the fans
        // list hold exactly one row.
        server.users.toggleFollow((Integer) server.users.byMobile("13800000107").get("id"), me);
        AttentionActivity a = start(AttentionActivity.class, null);
        View follows = a.findViewById(R.id.guanzhu_list_id), fans = a.findViewById(R.id.fans_list_id);
        awaitThat("one follow shown", () -> follows.getVisibility() == View.VISIBLE && count(follows) == 1);
        click(a.findViewById(R.id.my_fensi_id));
        // The fans tab hides the follows list rather than replacing it, so both visibilities are
        // checked.
        awaitThat("fans tab shown", () -> fans.getVisibility() == View.VISIBLE && follows.getVisibility() == View.GONE);
        assertEquals(1, count(fans));
    }

    /**
     * The shape of a recorded video: id, title, cover and a nested user with a nickname. Map.of
     * makes it immutable.
     */
    Map<String, Object> video(int id) {
        return Map.of("id", id, "title", "视频" + id, "cover", "/c.png", "user", Map.of("nickname", "作者"));
    }

    @Test
    public void favouritesAndHistoryViewAndRemove() throws Exception {
        int me = (Integer) login("13800000108").get("id");
        server.users.record(me, "fav", video(1));
        server.users.record(me, "fav", video(2));
        // Two favourites and one history record. records appears to hold all kinds together, which
        // the counts below rely on.
        server.users.record(me, "history", video(3));
        CollectActivity fav = start(CollectActivity.class, null);
        View list = fav.findViewById(R.id.rv_collect);
        awaitThat("two favourites", () -> count(list) == 2);
        click(fav.findViewById(R.id.delete_text_id));
        // Deleting with nothing selected shows a prompt rather than removing anything.
        assertEquals("请选择要删除的内容", awaitToast());
        click(fav.findViewById(R.id.compile_text_id));
        click(fav.findViewById(R.id.allcheck_text_id));
        click(fav.findViewById(R.id.delete_text_id));
        // Worked number: 3 records minus the 2 favourites leaves 1, the history entry.
        awaitThat("favourites removed", () -> count(list) == 0 && server.users.records.size() == 1);

        HistoryActivity his = start(HistoryActivity.class, null);
        View hl = his.findViewById(R.id.rv_collect);
        awaitThat("one viewed video", () -> count(hl) == 1);
        click(his.findViewById(R.id.compile_text_id));
        click(his.findViewById(R.id.allcheck_text_id));
        click(his.findViewById(R.id.delete_text_id));
        awaitThat("history cleared", () -> count(hl) == 0 && server.users.records.isEmpty());
    }

    String awaitToast() throws InterruptedException {
        // Waits for any toast and then reads it again, so it returns whichever toast is current at
        // that moment.
        awaitThat("a toast", () -> toast() != null);
        return toast();
    }

    @Test
    public void moreServicesOpenTheScreensTheirItemsName() throws Exception {
        login("13800000118");
        int[] sections = {R.id.identityCons, R.id.financialCons, R.id.propertyCons, R.id.comprehensiveCons};
        String[] titles = {"身份服务", "金融服务", "产权服务", "综合服务"};
        int[] taps = {R.id.icTv1, R.id.fcIv1, R.id.pcTv2, R.id.ccIv1};
        Class<?>[] opens = {CardActivity.class, WalletActivity.class, MySellActivity.class, BookrackActivity.class};
        // Each pass opens the screen with inType t. Exactly section t must be visible and its
        // title must be titles[t]. For t = 1 the title is 金融服务, only financialCons is visible, and
        // tapping fcIv1 opens WalletActivity.
        for (int t = 0; t < 4; t++) {
            MyMoreActivity more = start(MyMoreActivity.class, new Intent().putExtra("inType", t));
            assertEquals(titles[t], text(more, R.id.title));
            for (int s = 0; s < 4; s++) assertEquals(s == t, more.findViewById(sections[s]).getVisibility() == View.VISIBLE);
            click(more.findViewById(taps[t]));
            assertEquals(opens[t].getName(), started(more).getComponent().getClassName());
        }
    }

    @Test
    public void inviteFriendsShowsMyQrCode() throws Exception {
        Map<String, Object> u = login("13800000119");
        YaoQingActivity invite = start(YaoQingActivity.class, null);
        android.widget.ImageView qr = invite.findViewById(R.id.yaoqing_qrcode_iv);
        // Glide keeps its pending request under this view tag, so a non-null tag means the QR
        // image was requested.
        awaitThat("qr code requested", () -> qr.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        // The request's private "model" field holds the URL it loads, read by reflection.
        // getDeclaredField throws if that class has no field of that name.
        java.lang.reflect.Field model = qr.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The QR URL is built from the server URL and the user's id.
        assertEquals(server.url() + "qrcode/invite?uid=" + u.get("id"), model.get(qr.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)));
        awaitThat("qr image loaded", () -> qr.getDrawable() != null);
    }

    @Test
    public void settingsLogOutCacheAndSupport() throws Exception {
        login("13800000120");
        // A score is stored so that the logout check can show it was cleared.
        RXSPTool.putString(app, "score", "5");
        SetActivity set = start(SetActivity.class, null);
        File junk = new File(app.getCacheDir(), "junk.bin");
        // An empty file in the cache directory shows whether the clear-cache action really deletes
        // files.
        new FileOutputStream(junk).close();
        click(set.findViewById(R.id.rl_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.cancel));
        // Cancel in the confirm dialog must leave the cache untouched.
        assertTrue(junk.exists());
        click(set.findViewById(R.id.rl_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertFalse(junk.exists());
        // After confirming, the file is gone and the latest dialog is dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The customer-service row and the account-cancellation row both show the same one-button
        // dialog with the same title text.
        for (int row : new int[]{R.id.rl_kf, R.id.rl_zhuxiao}) {
            click(set.findViewById(row));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("客服邮箱：service@mail.example", ((TextView) d.findViewById(R.id.one_dialog_title)).getText().toString());
            click(d.findViewById(R.id.one_dialog_button));
            assertFalse(d.isShowing());
        }

        click(set.findViewById(R.id.quit_login_id));
        Intent i = started(set);
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // Logout opens the login screen with FLAG_ACTIVITY_CLEAR_TOP and finishes the settings
        // screen.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(set.isFinishing());
        assertFalse(RXSPTool.getBoolean(app, "isLogin"));
        // The concatenation is empty only when both the token and the score were cleared.
        assertEquals("", RXSPTool.getString(app, "token") + RXSPTool.getString(app, "score"));
    }
}
