/*
 * Exercises the video tab and the screens it opens against the test server from ScreenTestBase.
 * videoTab logs in, opens the main screen's video tab and waits for the category pager. page then
 * selects a pager page and returns its child fragment. row forces a RecyclerView to lay out so a
 * given row's views can be clicked or read. wrap and isInside find which swipe-player page holds
 * the one shared player view. The me and tabs fields are set by videoTab, or by a test that logs
 * in itself, and are read for user ids, tokens and started intents.
 */
package com.pelnemex.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.model.HttpManager;
import com.pelnemex.utils.FlowLayout;
import com.pelnemex.view.home.CommentActivity;
import com.pelnemex.view.home.VideoFragment;
import com.pelnemex.view.mine.OtherHomeActivity;
import com.pelnemex.view.video.wrap.ScrollVideoPlayAdapter;
import com.pelnemex.view.video.wrap.ScrollVideoPlayWrap;

import backend.UserRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The video tab and its feed, likes and favourites, comments, search, the swipe player, detail, play, report, upload and category lists. */
public class VideoScreensTest extends ScreenTestBase {
    /**
     * User map returned by login; its id appears in comment URLs and server records, and its token
     * is used for direct API calls.
     */
    private Map<String, Object> me;
    /**
     * Main screen from videoTab; intents started by clicks in the tab's fragments are read from
     * it.
     */
    private MainActivity tabs;

    /** Main's video tab, as the user opens it; waits until its tabs are built from the categories. */
    private VideoFragment videoTab() throws Exception {
        me = login("13800000041");
        tabs = start(MainActivity.class, null);
        ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_video);
        VideoFragment f = (VideoFragment) tabs.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof VideoFragment).findFirst().get();
        ViewPager pager = f.getView().findViewById(R.id.video_viewpager);
        // The tabs are built only after the categories are fetched, so this waits until the pager
        // has an adapter.
        awaitThat("category tabs built", () -> pager.getAdapter() != null);
        return f;
    }

    private static <T extends Fragment> T page(VideoFragment f, int position, Class<T> type) {
        ((ViewPager) f.getView().findViewById(R.id.video_viewpager)).setCurrentItem(position);
        // Runs pending fragment transactions so the selected page's fragment is attached; get()
        // throws if none of the requested type is.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return type.cast(f.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static View row(RecyclerView list, int i, int id) throws Exception {
        // Waits until the list holds more than i rows, since rows load from the server.
        awaitThat("row " + i + " shown", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        // An exact 1080x4000 layout makes the list bind its rows, so the view holder for row i
        // exists before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View item = list.findViewHolderForAdapterPosition(i).itemView;
        // An id of 0 returns the whole row rather than a view inside it.
        return id == 0 ? item : item.findViewById(id);
    }

    private static String url(Activity screen, int webView) {
        // The comment screens show a WebView, so the URL it last loaded is what gets checked.
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void watchLikeFavouriteCommentAndPlayTheFeed() throws Exception {
        VideoFragment f = videoTab();
        TabLayout tabBar = f.getView().findViewById(R.id.video_tablayou);
        // The tab titles come from the server's categories, in order, joined by tabText.
        assertEquals("相关 朋友圈 附近 短视频 课堂", tabText(tabBar));
        RecyclerView feed = page(f, 0, RecommendVideoFragment.class).getView().findViewById(R.id.recy_sub_videro);
        assertEquals("摄影作品确权流程", ((TextView) row(feed, 0, R.id.sub_title_tv)).getText().toString());
        assertEquals(2, feed.getAdapter().getItemCount());

        click(row(feed, 0, R.id.sub_like_iv));
        awaitThat("liked", () -> "点赞成功".equals(toast()));
        assertEquals("1", ((TextView) row(feed, 0, R.id.sub_like_tv)).getText().toString());
        // Liking row 0 raises the server's like tally under key 1001 from nothing to 1.
        assertEquals(1, (int) server.users.likes.get(1001));
        click(row(feed, 0, R.id.sub_collect_iv));
        awaitThat("favourited", () -> "收藏成功".equals(toast()));
        assertTrue(server.users.records.stream().anyMatch(r -> r.get("kind").equals("fav") && r.get("uid").equals(me.get("id"))));
        // The favourite button toggles: the second click removes the record the first one added.
        click(row(feed, 0, R.id.sub_collect_iv));
        awaitThat("favourite removed", () -> "取消收藏".equals(toast()));
        assertTrue(server.users.records.stream().noneMatch(r -> r.get("kind").equals("fav")));

        click(row(feed, 0, R.id.sub_comment_iv));
        CommentActivity comments = start(CommentActivity.class, started(tabs));
        // The comment page URL combines the video id 1 and the logged-in user's id.
        assertEquals("http://comments.example/index/video/commentList/video_id/1/uid/" + me.get("id"), url(comments, R.id.comment_webview));
        // With a dynamics_id extra, the same screen loads the dynamics comment path instead of the
        // video one.
        CommentActivity postComments = start(CommentActivity.class, new Intent().putExtra("dynamics_id", "7"));
        assertTrue(url(postComments, R.id.comment_webview).endsWith("/dynamics_id/7/uid/" + me.get("id")));

        click(row(feed, 0, R.id.sub_cover_iv));
        // Tapping the cover starts the player with the video's upload path.
        Intent play = started(tabs);
        assertEquals("/uploads/v1.mp4", play.getStringExtra("videoUrl"));
        PlayActivity player = start(PlayActivity.class, play);
        assertEquals("/uploads/v1.mp4", player.videoView.jzDataSource.getCurrentUrl().toString());
        // The operation bar is hidden when the player opens with only a videoUrl.
        assertEquals(View.GONE, player.findViewById(R.id.videoOperation).getVisibility());
    }

    private static String tabText(TabLayout bar) {
        StringBuilder b = new StringBuilder();
        // Titles are joined with single spaces, with none before the first.
        for (int i = 0; i < bar.getTabCount(); i++) b.append(i == 0 ? "" : " ").append(bar.getTabAt(i).getText());
        return b.toString();
    }

    private SearchActivity search(Intent from, String query) throws Exception {
        SearchActivity s = start(SearchActivity.class, from);
        ((SearchView) s.findViewById(R.id.searchview)).setQuery(query, true);
        return s;
    }

    @Test
    public void searchVideosAsListGridOrCategoryList() throws Exception {
        VideoFragment f = videoTab();
        click(f.getView().findViewById(R.id.video_text_suo));
        Intent first = started(tabs);
        // The search opened from the first tab carries category id 1.
        assertEquals(1, first.getIntExtra("id", 0));
        SearchActivity list = search(first, "确权");
        RecyclerView found = list.findViewById(R.id.rv_video_search);
        assertEquals("摄影作品确权流程", ((TextView) row(found, 0, R.id.sub_title_tv)).getText().toString());
        assertEquals(1, found.getAdapter().getItemCount());
        // A new search screen from a copy of the same intent shows the earlier query as its only
        // history word, next to four hot words.
        SearchActivity again = start(SearchActivity.class, new Intent(first));
        awaitThat("history and hot words shown", () -> ((FlowLayout) again.findViewById(R.id.flow_his)).getChildCount() == 1
                && ((FlowLayout) again.findViewById(R.id.flow_hot)).getChildCount() == 4);
        assertEquals("确权", ((TextView) ((FlowLayout) again.findViewById(R.id.flow_his)).getChildAt(0)).getText().toString());

        ((TabLayout) f.getView().findViewById(R.id.video_tablayou)).getTabAt(1).select();
        click(f.getView().findViewById(R.id.video_text_suo));
        SearchActivity grid = search(started(tabs), "随拍");
        click(row(grid.findViewById(R.id.rv_video_search), 1, R.id.small_list_relayout));
        Intent swipe = started(grid);
        assertEquals(ScrollVideoActivity.class.getName(), swipe.getComponent().getClassName());
        assertEquals("2 1 随拍", swipe.getIntExtra("cate_id", 0) + " " + swipe.getIntExtra("mPosition", 0) + " " + swipe.getStringExtra("keywords"));

        // Category id 3 lists lessons; tapping one opens the detail with video id 4 and author id
        // 1002.
        SearchActivity lessons = search(new Intent().putExtra("id", 3), "课堂");
        click(row(lessons.findViewById(R.id.rv_video_search), 0, 0));
        Intent detail = started(lessons);
        assertEquals("4 1002", detail.getStringExtra("videoId") + " " + detail.getStringExtra("toid"));
    }

    @Test
    public void searchFromAnAddedCategoryTabListsThatCategoryInItsStyle() throws Exception {
        VideoFragment f = videoTab();
        TabLayout tabBar = f.getView().findViewById(R.id.video_tablayou);
        // Tab 3 searches in the swipe-player style, so result 2 opens at position 2 of category 2.
        tabBar.getTabAt(3).select();
        click(f.getView().findViewById(R.id.video_text_suo));
        SearchActivity shorts = search(started(tabs), "随拍");
        click(row(shorts.findViewById(R.id.rv_video_search), 2, R.id.small_list_relayout));
        Intent swipe = started(shorts);
        assertEquals(ScrollVideoActivity.class.getName() + " 2 2", swipe.getComponent().getClassName() + " " + swipe.getIntExtra("cate_id", 0) + " " + swipe.getIntExtra("mPosition", 0));

        // Tab 4 searches the lesson category, whose single result opens the detail page for video
        // 4.
        tabBar.getTabAt(4).select();
        click(f.getView().findViewById(R.id.video_text_suo));
        SearchActivity lessons = search(started(tabs), "版权");
        RecyclerView found = lessons.findViewById(R.id.rv_video_search);
        click(row(found, 0, 0));
        Intent detail = started(lessons);
        assertEquals(VideoParticularsActivity.class.getName() + " 4 1", detail.getComponent().getClassName() + " " + detail.getStringExtra("videoId") + " " + found.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        login("13800000042");
        search(new Intent().putExtra("id", 1), "没有这个视频");
        // An empty result is reported by a toast.
        awaitThat("told", () -> "没有相关内容".equals(toast()));
    }

    @Test
    public void swipeThroughShortVideosLikeReportAndOpenTheAuthor() throws Exception {
        me = login("13800000043");
        ScrollVideoActivity swipe = start(ScrollVideoActivity.class, new Intent().putExtra("cate_id", 2).putExtra("mPosition", 1).putExtra("keywords", "随拍"));
        ViewPager pager = swipe.findViewById(R.id.viewPager);
        // Opening at mPosition 1 builds three pages, and page 1 must have a wrap before the
        // current item is checked.
        awaitThat("videos paged", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && wrap(pager, 1) != null);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // The one player view is moved into whichever page is swiped to; the checks follow it to
        // page 0 and then page 2.
        awaitThat("player on the page swiped to", () -> isInside(((ScrollVideoPlayAdapter) pager.getAdapter()).getVideoPlayView(), wrap(pager, 0)));
        pager.setCurrentItem(2);
        awaitThat("player moved on", () -> wrap(pager, 2) != null && isInside(((ScrollVideoPlayAdapter) pager.getAdapter()).getVideoPlayView(), wrap(pager, 2)));

        ScrollVideoPlayWrap current = wrap(pager, 2);
        assertEquals("海边随拍", ((TextView) current.findViewById(R.id.video_dsp_text)).getText().toString());
        click(current.findViewById(R.id.small_dz_iv));
        awaitThat("liked", () -> "1".equals(((TextView) current.findViewById(R.id.small_like_num_tv)).getText().toString()));
        // The like on page 2 also raises the server's tally under key 1003.
        assertEquals(1, (int) server.users.likes.get(1003));

        click(current.findViewById(R.id.juBao));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clicking dimiss in the report dialog sends the report, which the toast confirms.
        click(confirm.findViewById(R.id.dimiss));
        assertEquals("举报成功，等待处理", toast());

        click(current.findViewById(R.id.userHead));
        Intent author = started(swipe);
        assertEquals(OtherHomeActivity.class.getName(), author.getComponent().getClassName());
        // Tapping the avatar opens that author's home screen with other_id "1003".
        assertEquals("1003", author.getStringExtra("other_id"));
    }

    @Test
    public void theTappedShortVideoPlaysOnOpen() throws Exception {
        VideoFragment f = videoTab();
        RecyclerView grid = page(f, 3, SmallVideoFragment.class).getView().findViewById(R.id.small_recycler_view);
        click(row(grid, 1, R.id.small_list_relayout));
        // The intent from grid row 1 opens the swipe player on page 1.
        ScrollVideoActivity swipe = start(ScrollVideoActivity.class, started(tabs));
        ViewPager pager = swipe.findViewById(R.id.viewPager);
        awaitThat("the tapped video's page holds the player", () -> wrap(pager, 1) != null && isInside(((ScrollVideoPlayAdapter) pager.getAdapter()).getVideoPlayView(), wrap(pager, 1)));
        // Playback is checked through the BOBO log line that names the tapped video's upload path.
        assertTrue(ShadowLog.getLogsForTag("BOBO").stream().anyMatch(l -> l.msg.startsWith("aStartPlay  url  /uploads/v5.mp4")));
    }

    private static ScrollVideoPlayWrap wrap(ViewPager pager, int position) {
        // Each pager child carries a ScrollVideoPlayAdapter.ViewHolder tag. The match is on its
        // mPosition, and null means that page has no child yet.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object h = pager.getChildAt(i).getTag();
            if (h instanceof ScrollVideoPlayAdapter.ViewHolder && ((ScrollVideoPlayAdapter.ViewHolder) h).mPosition == position) return ((ScrollVideoPlayAdapter.ViewHolder) h).mCurWrap;
        }
        return null;
    }

    private static boolean isInside(View v, ViewGroup parent) {
        // Walks up the view parents. The walk stops at the first parent that is not a View, such
        // as the view root, and then the answer is false.
        for (Object p = v.getParent(); p != null; p = ((View) p).getParent() instanceof View ? ((View) p).getParent() : null) {
            if (p == parent) return true;
            if (!(p instanceof View)) return false;
        }
        return false;
    }

    @Test
    public void categoryListThenTheDetailPageAndFollow() throws Exception {
        VideoFragment f = videoTab();
        RecyclerView lessons = page(f, 4, CateVideoFragment.class).getView().findViewById(R.id.video_cate_Rv);
        assertEquals("版权课堂第一讲", ((TextView) row(lessons, 0, R.id.cate_Title_tv)).getText().toString());
        // Row 0 is clicked as a whole row, and the detail screen opens from its intent.
        click(row(lessons, 0, 0));
        Intent open = started(tabs);
        VideoParticularsActivity detail = start(VideoParticularsActivity.class, open);
        awaitThat("detail shown", () -> "版权课堂第一讲".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("音乐人小林", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The detail page's comment WebView loads the video 4 comment URL for this user.
        assertEquals("http://video-host.example/index/video/commentList/video_id/4/uid/" + me.get("id"), url(detail, R.id.video_webview));
        settle();
        click(detail.findViewById(R.id.tv_guanzhu));
        awaitThat("followed", () -> "已关注".equals(((TextView) detail.findViewById(R.id.tv_guanzhu)).getText().toString()));
        // After the click the button reads as followed, and the server records this user following
        // 1002.
        assertTrue(server.users.isFollowing((Integer) me.get("id"), 1002));
    }

    @Test
    public void theCategoryPlayerListsAndLikes() throws Exception {
        login("13800000044");
        // Opened directly with small_id 2 and position -1. The like on row 2 lands under key 1003,
        // which the test awaits with getOrDefault because the key starts absent.
        VideoActivity videos = start(VideoActivity.class, new Intent().putExtra("small_id", 2).putExtra("position", -1));
        RecyclerView list = videos.findViewById(R.id.small_recycler_view);
        click(row(list, 2, R.id.small_dz_iv));
        awaitThat("liked", () -> server.users.likes.getOrDefault(1003, 0) == 1);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void uploadAShortVideoAfterTheVerificationCheck() throws Exception {
        VideoFragment f = videoTab();
        SmallVideoFragment shorts = page(f, 3, SmallVideoFragment.class);
        while (shadowOf(tabs).getNextStartedActivityForResult() != null) ;
        click(shorts.getView().findViewById(R.id.add_video));
        // For an unverified user the click dims the window to alpha 0.5 for a prompt and opens no
        // camera.
        awaitThat("unverified users are asked to verify", () -> tabs.getWindow().getAttributes().alpha == 0.5f);
        assertNull(shadowOf(tabs).getNextStartedActivityForResult());

        // Verifies the user through the API: login sends an SMS code, and getpersonal submits it;
        // a code of 1 means it was accepted.
        HttpManager.getTestApi().login("13800000041", "mobilelogin").blockingFirst();
        assertEquals(1, HttpManager.getTestApi().getpersonal((String) me.get("token"), "1", "张三", "110101199001011234", "13800000041", "", "", "1",
                UserRoutes.smsCodes.get("13800000041"), "", "", "", "").blockingFirst().getCode());
        // The camera check on the second click needs storage, audio and camera permissions.
        shadowOf(tabs.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        click(shorts.getView().findViewById(R.id.add_video));
        awaitThat("camera opened", () -> shadowOf(tabs).peekNextStartedActivityForResult() != null);
        Intent cam = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), cam.getComponent().getClassName());
        CameraActivity camera = start(CameraActivity.class, cam);

        // Child 1 of the camera view is its control bar, and a long press on that bar's child 1
        // starts recording for a result.
        ViewGroup bar = (ViewGroup) ((ViewGroup) camera.findViewById(R.id.jcameraview)).getChildAt(1);
        bar.getChildAt(1).performLongClick();
        Intent record = shadowOf(camera).getNextStartedActivityForResult().intent;
        File clip = File.createTempFile("clip", ".mp4");
        // A small non-empty .mp4 file stands for the recorded clip returned as the recording's
        // result.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(camera).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // With the clip back, the camera screen starts the publish screen and passes the clip's
        // path as videoUrl.
        Intent publish = started(camera);
        assertEquals(UpVideoActivity.class.getName(), publish.getComponent().getClassName());

        // A frame is registered for the clip's path so the publish screen's thumbnail extraction
        // gets a bitmap.
        ShadowMediaMetadataRetriever.addFrame(publish.getStringExtra("videoUrl"), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        UpVideoActivity up = start(UpVideoActivity.class, publish);
        click(up.findViewById(R.id.btn_fabu));
        // Publishing with no text is refused; with text it publishes and finishes the screen.
        assertEquals("请上传视频内容", toast());
        ((EditText) up.findViewById(R.id.et_context)).setText("我的第一条短视频");
        click(up.findViewById(R.id.btn_fabu));
        awaitThat("published", up::isFinishing);
        assertEquals("发布成功,请耐心等待审核。", toast());
        // The server's list for this text now holds exactly the one new short video.
        assertEquals(1, HttpManager.getTestApi().getsubVideolData((String) me.get("token"), "0", "我的第一条短视频", "1").blockingFirst().getData().getData().size());

        // With the clip file deleted, publishing again is refused as an empty video and the screen
        // stays open.
        assertTrue(new File(publish.getStringExtra("videoUrl")).delete());
        UpVideoActivity gone = start(UpVideoActivity.class, publish);
        ((EditText) gone.findViewById(R.id.et_context)).setText("我的第二条短视频");
        click(gone.findViewById(R.id.btn_fabu));
        assertEquals("视频为空", toast());
        assertFalse(gone.isFinishing());
    }
}
