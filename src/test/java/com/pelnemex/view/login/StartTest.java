/*
 * Robolectric tests walk the app's entry: the welcome pager, the privacy dialog and SMS-code
 * login, then each of the five bottom-navigation items with the pager page and fragment it shows.
 * loginScreen starts LoginActivity, accepts the privacy AlertDialog when one is showing and
 * switches to phone login, and type fills the phone and code fields. Other tests check that a
 * logged-in user skips login, that bad input is refused with toasts, and that answering the
 * permission request with code 100 creates the SDKEY directory.
 */
package com.pelnemex.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.utils.SPF;
import com.pelnemex.view.home.DiscoverFragment;
import com.pelnemex.view.home.HomeFragment;
import com.pelnemex.view.home.VideoFragment;
import com.pelnemex.view.message.MessageFragment;
import com.pelnemex.view.home.MineFragment;

import backend.UserRoutes;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Splash, privacy consent, phone + SMS code login, the five tabs; and the login screen's own checks. */
public class StartTest extends ScreenTestBase {

    /**
     * The privacy dialog is accepted only when the latest dialog is an AlertDialog, because a
     * later start may not show one; number_login then switches to phone login.
     */
    private LoginActivity loginScreen() {
        LoginActivity login = start(LoginActivity.class, null);
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        click(login.findViewById(R.id.number_login));
        return login;
    }

    /**
     * Overwrites both fields; an empty code leaves the code field blank.
     */
    private void type(LoginActivity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.edit_phone_id)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_magess_number_id)).setText(code);
    }

    @Test
    public void splashThenLoginThenTheFiveTabs() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        ViewPager pager = welcome.findViewById(R.id.introductoryViewPager);
        // The welcome pager shows two intro pages.
        awaitThat("welcome images shown", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        click(welcome.findViewById(R.id.startJump));
        assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());

        // isFirstIn is still true before the privacy dialog is accepted, and false afterwards.
        assertTrue(SPF.isFirstIn());
        LoginActivity login = loginScreen();
        assertTrue("agreeing hides the privacy dialog next time", !SPF.isFirstIn());
        type(login, "13800000011", "");
        click(login.findViewById(R.id.get_magess_number));
        // UserRoutes.smsCodes holds the code sent to each number, so the test reads it back and
        // types it in.
        awaitThat("code texted", () -> UserRoutes.smsCodes.containsKey("13800000011"));
        type(login, "13800000011", UserRoutes.smsCodes.get("13800000011"));
        // xuan_id ticks the agreement; without it login is refused, as
        // theLoginScreenChecksThePhoneAndTheAgreement shows.
        click(login.findViewById(R.id.xuan_id));
        click(login.findViewById(R.id.login_bnt));
        awaitThat("main screen opened", () -> login.isFinishing());
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity tabs = start(MainActivity.class, main);
        BottomNavigationView nav = tabs.findViewById(R.id.nav_view);
        ViewPager page = tabs.findViewById(R.id.page);
        // Items and expected fragment classes line up by index, and the index is also the expected
        // pager page. The order does not follow the item names: navigation_equity_transaction
        // shows DiscoverFragment and navigation_discover shows MessageFragment.
        int[] items = {R.id.navigation_equity_transaction, R.id.navigation_video, R.id.navigation_home, R.id.navigation_discover, R.id.navigation_mine};
        Class<?>[] shown = {DiscoverFragment.class, VideoFragment.class, HomeFragment.class, MessageFragment.class, MineFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            shadowIdle();
            assertEquals(i, page.getCurrentItem());
            // Only a resumed fragment with the user-visible hint and the expected class counts,
            // since ViewPager also keeps neighbouring pages alive.
            Fragment f = tabs.getSupportFragmentManager().getFragments().stream()
                    .filter(x -> x.isResumed() && x.getUserVisibleHint() && shown[page.getCurrentItem()].isInstance(x)).findFirst().orElse(null);
            assertTrue(shown[page.getCurrentItem()].getSimpleName() + " shown", f != null && f.getView() != null);
        }
    }

    @Test
    public void aLoggedInUserGoesStraightToTheTabs() throws Exception {
        // After login, the same startJump click opens MainActivity instead of LoginActivity.
        login("13800000012");
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        click(welcome.findViewById(R.id.startJump));
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void theLoginScreenChecksThePhoneAndTheAgreement() throws Exception {
        LoginActivity login = loginScreen();
        // A 5-digit number fails the phone check before any code is requested.
        type(login, "12345", "");
        click(login.findViewById(R.id.get_magess_number));
        assertEquals("手机号不正确，请重新输入", toast());
        // A valid number and code without the agreement ticked are refused with a toast, and no
        // screen is started.
        type(login, "13800000013", "1234");
        click(login.findViewById(R.id.login_bnt));
        assertEquals("请你你阅读隐私协议并同意", toast());
        assertNull(started(login));
    }

    @Test
    public void answeringThePermissionRequestSetsUpTheKeyStore() throws Exception {
        login("13800000014");
        MainActivity tabs = start(MainActivity.class, null);
        DiscoverFragment square = (DiscoverFragment) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFragment).findFirst().get();
        // item_text1 on the discover tab asks for permissions with request code 100.
        click(square.getView().findViewById(R.id.item_text1));
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(tabs).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        // An int array of zeros answers every permission with PERMISSION_GRANTED, after which
        // MainActivity creates SDKEY in its files directory.
        tabs.onRequestPermissionsResult(100, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        awaitThat("key store set up", () -> new File(tabs.getFilesDir(), "SDKEY").isDirectory());
    }

    /**
     * Runs pending main-looper tasks so the tab switch and fragment resume finish before the
     * assertions.
     */
    private static void shadowIdle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
