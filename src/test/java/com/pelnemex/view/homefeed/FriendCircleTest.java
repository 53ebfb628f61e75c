/*
 * Robolectric tests drive the video tab's friend-circle and nearby sub-tabs inside MainActivity
 * against the inherited test server, covering publishing, the post list, likes, follows, sharing,
 * chat and other users' profiles. circleTab builds and resumes MainActivity, selects the video tab
 * and returns the requested sub-tab fragment. row, layout and tap force a fixed-size layout so
 * RecyclerView holders exist before they are read or touched. publishScreen and publish walk the
 * pop-up, the IssueDynamicActivity launch and the send button, then wait for the success toast.
 * Each test logs in or seeds posts on the server before it opens a tab.
 */
package com.pelnemex.view.homefeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.adapter.EquityAdapter;
import com.pelnemex.model.bean.TransactionEntity;
import com.pelnemex.view.home.Equity_TransactionFragment;
import com.pelnemex.view.home.IssueDynamicActivity;
import com.pelnemex.view.home.PengyouQuanDetityActivity;
import com.pelnemex.view.home.VideoFragment;
import com.pelnemex.view.mine.ChatRoomActivity;
import com.pelnemex.view.mine.OtherHomeActivity;
import com.pelnemex.view.personal.NearbyFriendFragment;
import com.pelnemex.view.personal.Personal_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The friend circle and nearby tabs of the video tab, publishing a post, and another user's profile. */
public class FriendCircleTest extends ScreenTestBase {
    /**
     * Set only by circleTab and kept so the publish test can pause and resume the same activity to
     * make the circle reload.
     */
    private ActivityController<MainActivity> main;
    /**
     * The activity that publishScreen and the share, chat and profile checks read started intents
     * from; null until circleTab runs.
     */
    private MainActivity tabs;
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: grants location, camera and storage permissions up front, and enables
     * the GPS provider so that fix can deliver locations.
     */
    @Before
    public void allowLocationAndPhotos() {
        shadowOf(application).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Takes longitude first, then latitude, the same order as the lng and lat arguments of post.
     * Idling the main looper afterwards lets listeners on the main thread receive the fix before
     * the caller goes on.
     */
    private static void fix(double lng, double lat) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /** The video tab's sub-tab at the position (1 朋友圈, 2 附近), as the user opens it. */
    private <T extends Fragment> T circleTab(int position, Class<T> type) throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the bottom-navigation item is selected.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tabs = main.get();
        ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_video);
        // The video tab is found by type among the activity's fragments; get() throws if none was
        // added, which fails the test.
        VideoFragment f = (VideoFragment) tabs.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof VideoFragment).findFirst().get();
        ViewPager pager = f.getView().findViewById(R.id.video_viewpager);
        // setCurrentItem has no pages to select until the adapter is set, so the test waits for
        // it.
        awaitThat("sub-tabs built", () -> pager.getAdapter() != null);
        pager.setCurrentItem(position);
        // Idling lets the pager add the selected page's fragment to the child fragment manager
        // before it is looked up by type.
        ShadowLooper.idleMainLooper();
        return type.cast(f.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Returns the view with the given id inside the post at adapter position i. It waits until
     * that row is bound to an EquityAdapter.ViewHolderRcy; layout sits inside the condition so
     * each poll lays the list out again and creates holders for newly loaded posts.
     */
    private static View row(Fragment tab, int i, int id) throws Exception {
        RecyclerView list = tab.getView().findViewById(R.id.equity_rcy_id);
        awaitThat("post " + i + " shown", () -> layout(list) && list.findViewHolderForAdapterPosition(i) instanceof EquityAdapter.ViewHolderRcy);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /**
     * A tall 1080 x 4000 pixel layout gives the list room to create holders for its first posts.
     * Returning true lets the call sit at the front of an && condition.
     */
    private static boolean layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return true;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Reads the next intent the activity started, asserts it targets the given screen class and
     * returns it so its extras can be checked or it can be started.
     */
    private Intent opened(Activity from, Class<?> screen) {
        Intent i = started(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The publish pop-up of the friend circle, then the chosen kind (ll_wenzi text, ll_tuwen pictures). */
    private IssueDynamicActivity publishScreen(Fragment circle, int kind, int type) {
        click(circle.getView().findViewById(R.id.fabu_text_id));
        click(shadowOf(application).getLatestPopupWindow().getContentView().findViewById(kind));
        Intent i = opened(tabs, IssueDynamicActivity.class);
        assertEquals(type, i.getIntExtra("type", 0));
        return start(IssueDynamicActivity.class, i);
    }

    /**
     * Fills the text, taps send, then waits for both the 发布成功 toast and the screen finishing, so
     * later steps see the post on the server.
     */
    private void publish(IssueDynamicActivity issue, String text) throws Exception {
        ((EditText) issue.findViewById(R.id.issue_ed)).setText(text);
        click(issue.findViewById(R.id.issue_tv));
        awaitThat("published", () -> "发布成功".equals(toast()) && issue.isFinishing());
    }

    /**
     * Dispatches a down event and an up event 50 ms apart, 5 px inside the child's top-left
     * corner, then idles the looper so the click is handled. getChildAt counts laid-out children,
     * not adapter positions, so position only matches while the first item is at the top.
     */
    private static void tap(RecyclerView list, int position) {
        layout(list);
        View item = list.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void publishATextAndAPicturePostThenSeeThemInTheCircle() throws Exception {
        login("13800000071");
        Equity_TransactionFragment circle = circleTab(1, Equity_TransactionFragment.class);
        IssueDynamicActivity words = publishScreen(circle, R.id.ll_wenzi, 1);
        // The fix arrives while the text publish screen is open, before it sends.
        fix(120.15, 30.28);
        publish(words, "今天完成了作品登记");

        IssueDynamicActivity pictures = publishScreen(circle, R.id.ll_tuwen, 2);
        RecyclerView grid = pictures.findViewById(R.id.issue_ry);
        // Cell 0 of the picture grid opens a pop-up offering the gallery (tv_photo) and the camera
        // (tv_creame).
        tap(grid, 0);
        click(shadowOf(application).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo));
        Intent gallery = started(pictures);
        // A real 40 x 30 PNG is written to the cache so the screen has a readable picture file.
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result wraps one LocalMedia whose path and compress path both point at that
        // PNG, built with PictureSelector.putIntentResult.
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        shadowOf(pictures).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // With one picture added, the grid's add cell has moved to position 1.
        tap(grid, 1);
        click(shadowOf(application).getLatestPopupWindow().getContentView().findViewById(R.id.tv_creame));
        Intent camera = started(pictures);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's EXTRA_OUTPUT path loses a leading /ext/ to leave a name relative to
        // external storage, and the PNG is copied there so a photo exists where the camera was
        // asked to write.
        String shot = camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath().replaceFirst("^/ext/", "");
        Files.copy(picked.toPath(), new File(Environment.getExternalStorageDirectory(), shot).toPath());
        // The camera result carries no data, so only the file at EXTRA_OUTPUT holds the photo.
        shadowOf(pictures).receiveResult(camera, Activity.RESULT_OK, null);
        // Two pictures plus the add cell make 3 grid items.
        assertEquals(3, grid.getAdapter().getItemCount());
        publish(pictures, "新作品");
        // Both pictures reached the server's upload list.
        assertEquals(2, server.uploads.size());

        // Pausing and resuming MainActivity makes the circle load its list again, now including
        // both new posts.
        main.pause().resume();
        awaitThat("both posts listed", () -> ((RecyclerView) circle.getView().findViewById(R.id.equity_rcy_id)).getAdapter().getItemCount() == 2);
        // Newest first: the picture post is at 0 with a 2-image inner list, and the text post is
        // at 1.
        assertEquals("新作品", text(row(circle, 0, R.id.title_magess_id)));
        assertEquals(2, ((RecyclerView) row(circle, 0, R.id.image_list_id)).getAdapter().getItemCount());
        assertEquals("今天完成了作品登记", text(row(circle, 1, R.id.title_magess_id)));
        // The click goes to the title's parent, the row area that opens the detail screen.
        click((View) row(circle, 1, R.id.title_magess_id).getParent());
        Intent detail = opened(tabs, PengyouQuanDetityActivity.class);
        // The older text post carries id 1 in the beandetity extra.
        assertEquals(1, ((TransactionEntity.DataBeanX.ListBean.DataBean) detail.getSerializableExtra("beandetity")).getId());
        start(PengyouQuanDetityActivity.class, detail);
    }

    /** A post another user made (as the publish screen sends it). */
    private int post(String mobile, String text, String lng, String lat) throws Exception {
        int uid = (Integer) server.users.byMobile(mobile).get("id");
        assertEquals(1, post("api/dynamic/pubDynamics", "uid", "" + uid, "title", text, "imgs", "", "lng", lng, "lat", lat).get("code").getAsInt());
        return uid;
    }

    @Test
    public void likeFollowShareAndVisitTheAuthor() throws Exception {
        int author = post("13800000072", "街拍一组", "", "");
        Map<String, Object> me = login("13800000073");
        Equity_TransactionFragment circle = circleTab(1, Equity_TransactionFragment.class);
        // The seeded author 13800000072 shows as 用户0072.
        assertEquals("用户0072", text(row(circle, 0, R.id.user_name)));

        // like_xin_Lin toggles: the first click likes and sets the count to 1, the second takes
        // the like back to 0, each confirmed by its toast.
        click(row(circle, 0, R.id.like_xin_Lin));
        awaitThat("liked", () -> "点赞成功".equals(toast()));
        assertEquals("1", text(row(circle, 0, R.id.like_xin_text)));
        // server.users.likes is keyed by the author's uid.
        assertEquals(1, (int) server.users.likes.get(author));
        click(row(circle, 0, R.id.like_xin_Lin));
        awaitThat("like taken back", () -> "取消点赞".equals(toast()));
        assertEquals("0", text(row(circle, 0, R.id.like_xin_text)));

        click(row(circle, 0, R.id.guanzhu_bnt_id));
        awaitThat("followed", () -> "关注成功".equals(toast()));
        assertEquals("已关注", text(row(circle, 0, R.id.guanzhu_bnt_id)));
        assertTrue(server.users.isFollowing((Integer) me.get("id"), author));

        // Sharing starts a chooser that wraps an ACTION_SEND intent, not another screen of the
        // app.
        click(row(circle, 0, R.id.fenxaing_text));
        Intent share = started(tabs);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        click(row(circle, 0, R.id.sixin_bnt_id));
        // The chat intent's to_id is the author's uid as a string.
        assertEquals(author + "", opened(tabs, ChatRoomActivity.class).getStringExtra("to_id"));

        click(row(circle, 0, R.id.image_icon_id));
        OtherHomeActivity profile = start(OtherHomeActivity.class, opened(tabs, OtherHomeActivity.class));
        assertEquals("用户0072", text(profile.findViewById(R.id.tv_name)));
        RecyclerView articles = profile.findViewById(R.id.rv_artic);
        awaitThat("the author's articles", () -> articles.getAdapter().getItemCount() == 2);
        // other_guanzhu toggles the follow made in the list, so this click unfollows and the
        // button goes back to +关注.
        click(profile.findViewById(R.id.other_guanzhu));
        awaitThat("unfollowed", () -> "取消关注".equals(toast()));
        assertEquals("+关注", text(profile.findViewById(R.id.other_guanzhu)));
        assertTrue(!server.users.isFollowing((Integer) me.get("id"), author));
        click(profile.findViewById(R.id.other_sixin));
        Intent chat = opened(profile, ChatRoomActivity.class);
        // Both ids are joined into one string so a failure shows user_id and to_id side by side.
        assertEquals(me.get("id") + "/" + author, chat.getStringExtra("user_id") + "/" + chat.getStringExtra("to_id"));

        // A profile opened directly with other_id 1001 and a nickname; the server is expected to
        // return one video and one vlog for it.
        OtherHomeActivity studio = start(OtherHomeActivity.class, new Intent().putExtra("other_id", "1001").putExtra("nikename", "影像工作室"));
        RecyclerView videos = studio.findViewById(R.id.rv_video), vlogs = studio.findViewById(R.id.rv_vlog);
        awaitThat("videos and vlogs", () -> videos.getAdapter().getItemCount() == 1 && vlogs.getAdapter().getItemCount() == 1);
        // tv_vlog swaps the lists: the vlog list is shown and the video list is hidden.
        click(studio.findViewById(R.id.tv_vlog));
        assertEquals(View.VISIBLE, vlogs.getVisibility());
        assertEquals(View.GONE, videos.getVisibility());
    }

    @Test
    public void nearbyPostsFollowALocationFix() throws Exception {
        // Three posts: one near the coming fix, one with no position and one far away.
        post("13800000074", "西湖边", "120.15", "30.25");
        post("13800000075", "没有位置", "", "");
        post("13800000076", "北京", "116.40", "39.90");
        login("13800000077");
        NearbyFriendFragment nearby = circleTab(2, NearbyFriendFragment.class);
        // The fix is sent after the tab is open, and the list only fills once it arrives.
        fix(120.16, 30.27);
        RecyclerView list = nearby.getView().findViewById(R.id.equity_rcy_id);
        // Only the two posts that have a position are listed; the one with empty lng and lat is
        // left out.
        awaitThat("located posts listed", () -> list.getAdapter().getItemCount() == 2);
        // Nearest first: 西湖边 is about 0.02 degrees from the fix, 北京 about 9.63 degrees of latitude
        // (39.90 - 30.27).
        assertEquals("西湖边", text(row(nearby, 0, R.id.title_magess_id)));
        assertEquals("北京", text(row(nearby, 1, R.id.title_magess_id)));
    }

    @Test
    public void theCircleChecksEmptyPostsAndOwnAuthorship() throws Exception {
        login("13800000078");
        // The post is made after login, so it belongs to the logged-in user.
        post("13800000078", "我的动态", "", "");
        Equity_TransactionFragment circle = circleTab(1, Equity_TransactionFragment.class);
        IssueDynamicActivity words = publishScreen(circle, R.id.ll_wenzi, 1);
        // Send with the text field empty shows 发表内容不能为空 and leaves the screen open.
        click(words.findViewById(R.id.issue_tv));
        assertEquals("发表内容不能为空", toast());
        assertTrue(!words.isFinishing());

        // On the user's own post the avatar opens Personal_Activity instead of OtherHomeActivity,
        // and following oneself gets the 关注失败 toast.
        click(row(circle, 0, R.id.image_icon_id));
        assertEquals(Personal_Activity.class.getName(), started(tabs).getComponent().getClassName());
        click(row(circle, 0, R.id.guanzhu_bnt_id));
        awaitThat("own follow refused", () -> "关注失败".equals(toast()));
    }
}
