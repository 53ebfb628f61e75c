/*
 * Robolectric tests log in, open MainActivity on its home tab and check what the home feed's
 * sections, lists and shortcuts launch, reading each started intent's target and extras. home
 * returns the HomeFragment's view. row waits for a list to hold an item, then lays the list out at
 * 1080 x 4000 so the holder exists, and opened checks the next intent started from the tabs. The
 * certificate test changes granted permissions and the server's verification records between
 * clicks, so each click sees the state set just before it.
 */
package com.pelnemex.view.homefeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.view.home.HomeFragment;
import com.pelnemex.view.home.MyWeiquanActivity;
import com.pelnemex.view.home.NewActivity;
import com.pelnemex.view.home.NewssInforActivity;
import com.pelnemex.view.home.SupermarketActivity;
import com.pelnemex.view.mine.PersonalDetailsActivity;
import com.pelnemex.view.personal.ApproveTwoActivity;

import backend.VerifyRoutes;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The home tab's feed, its taps and its certificate shortcuts. */
public class HomeFeedTest extends ScreenTestBase {
    /**
     * Set by home; opened reads the intents started from it.
     */
    private MainActivity tabs;

    /**
     * Logs in before MainActivity starts, then selects the home item and returns the
     * HomeFragment's root view.
     */
    private View home(String mobile) {
        login(mobile);
        tabs = start(MainActivity.class, null);
        ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        return tabs.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof HomeFragment).findFirst().get().getView();
    }

    /**
     * Waits until the adapter holds more than i items, then forces a layout, because
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out.
     */
    private static View row(RecyclerView list, int i) throws Exception {
        awaitThat("row " + i + " shown", () -> list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private Intent opened(Class<?> screen) {
        Intent i = started(tabs);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void browseTheHomeFeedAndOpenItsNews() throws Exception {
        View home = home("13800000061");
        TextView section = home.findViewById(R.id.name1);
        // name1 and name2 show the first two section names once the home data has loaded.
        awaitThat("sections shown", () -> "要闻".equals(section.getText().toString()));
        assertEquals("产业", ((TextView) home.findViewById(R.id.name2)).getText().toString());
        RecyclerView icons = home.findViewById(R.id.home_rv), recommended = home.findViewById(R.id.home_rv_five);
        // The first recommended page holds 10 rows.
        awaitThat("recommended page 1", () -> recommended.getAdapter().getItemCount() == 10);

        // Icon 2 opens NewActivity with type 13 and icon 3 opens SupermarketActivity with type 6;
        // type2_ll and home_cate open NewActivity with types 2 and 11.
        click(row(icons, 2).findViewById(R.id.type_ll2));
        assertEquals(13, opened(NewActivity.class).getIntExtra("type", 0));
        click(row(icons, 3).findViewById(R.id.type_ll2));
        assertEquals(6, opened(SupermarketActivity.class).getIntExtra("type", 0));
        click(home.findViewById(R.id.type2_ll));
        assertEquals(2, opened(NewActivity.class).getIntExtra("type", 0));
        click(home.findViewById(R.id.home_cate));
        assertEquals(11, opened(NewActivity.class).getIntExtra("type", 0));
        // News rows pass their id as newid: the first home_rv_three row opens id 2, and the first
        // headline opens id 1.
        click(row(home.findViewById(R.id.home_rv_three), 0).findViewById(R.id.type2_rl));
        assertEquals(2, opened(NewssInforActivity.class).getIntExtra("newid", 0));
        View headline = row(home.findViewById(R.id.home_rv_one), 0);
        assertEquals("版权保护新规发布", ((TextView) headline.findViewById(R.id.type3_tv)).getText().toString());
        click(headline.findViewById(R.id.type3_ll));
        assertEquals(1, opened(NewssInforActivity.class).getIntExtra("newid", 0));

        // The recommended list sits two levels inside a NestedScrollView. scrollTo clamps the huge
        // offset to the bottom, which loads the next page and adds one row, 11 in all.
        NestedScrollView scroll = (NestedScrollView) recommended.getParent().getParent();
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1920);
        scroll.scrollTo(0, 100000);
        awaitThat("recommended page 2 appended", () -> recommended.getAdapter().getItemCount() == 11);
    }

    @Test
    public void certificateShortcutsCheckTheVerificationFirst() throws Exception {
        View home = home("13800000062");
        // Without storage and phone-state permissions the shortcut shows a toast and requests them
        // with code 100.
        click(home.findViewById(R.id.home_certificate_one_iv));
        assertEquals("请在设置里同意存储权限和设备信息权限权限", toast());
        assertEquals(100, shadowOf(tabs).getLastRequestedPermission().requestCode);
        // Reads off whatever the refused click started, so the next opened call reads the intent
        // from the next click.
        started(tabs);

        // With the permissions granted, a user with no verification record gets a pop-up whose
        // button leads to ApproveTwoActivity.
        shadowOf(tabs.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        click(home.findViewById(R.id.home_certificate_one_iv));
        awaitThat("verification pop-up", () -> shadowOf(tabs.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(tabs.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.pop_certificate_btn));
        opened(ApproveTwoActivity.class);

        // Records an application of types 1 for this user in VerifyRoutes.applied, keyed by user
        // id, after which the first shortcut opens PersonalDetailsActivity.
        Map<String, Map<String, Object>> mine = new HashMap<>();
        mine.put("1", new HashMap<>(Map.of("types", "1")));
        VerifyRoutes.applied.put(server.users.byMobile("13800000062").get("id"), mine);
        click(home.findViewById(R.id.home_certificate_one_iv));
        awaitThat("personal details opened", () -> shadowOf(tabs).peekNextStartedActivity() != null);
        opened(PersonalDetailsActivity.class);
        click(home.findViewById(R.id.home_certificate_four_iv));
        awaitThat("rights screen opened", () -> shadowOf(tabs).peekNextStartedActivity() != null);
        // The fourth shortcut opens MyWeiquanActivity with inType 3.
        assertEquals(3, opened(MyWeiquanActivity.class).getIntExtra("inType", 0));
        click(home.findViewById(R.id.home_certificate_two_iv));
        // The second shortcut starts nothing.
        assertNull(started(tabs));
    }
}
