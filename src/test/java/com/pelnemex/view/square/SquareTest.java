/*
 * Robolectric tests for the square tab and the screens it routes to: the icon grid, banner, info
 * list, works for sale, market search and filters, news pages, the mall web pages and payment
 * hand-off. square logs in and starts MainActivity into the tabs field, which fragment and the
 * tab-based opened calls then read. Works for sale are seeded by sell through the server API
 * before the screens load. Web-view screens are driven by page, which calls the bridge handler as
 * the page would and checks the URL or screen that follows.
 */
package com.pelnemex.view.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;

import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.view.home.BaoQuanZpActivity;
import com.pelnemex.view.home.DiscoverFragment;
import com.pelnemex.view.home.FenleiMoreActivity;
import com.pelnemex.view.home.MyWeiquanActivity;
import com.pelnemex.view.home.NewActivity;
import com.pelnemex.view.home.NewsParticularsActivity;
import com.pelnemex.view.home.NewssInforActivity;
import com.pelnemex.view.home.PayActivity;
import com.pelnemex.view.home.QuanBuJiaoYiFragment;
import com.pelnemex.view.home.SellDetailsActivity;
import com.pelnemex.view.home.ShenBaoActivity;
import com.pelnemex.view.home.SupermarketActivity;
import com.pelnemex.view.home.ViewMoreActivity;
import com.pelnemex.view.home.WeiQuanGuanLiActivity;
import com.pelnemex.view.home.ZiXunSearchActivity;
import com.pelnemex.view.home.ZuiXinShangJiaFragment;
import com.pelnemex.view.login.XieYiActivity;
import com.pelnemex.view.mine.AddFriendsActivity;
import com.pelnemex.view.mine.DiscoverInformationInfoActivity;
import com.pelnemex.view.mine.NewGroupChatActivity;
import com.pelnemex.view.video.PlayActivity;

import backend.ShoproRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The square tab and the screens it opens. */
public class SquareTest extends ScreenTestBase {
    /**
     * Set by square. It is null until square runs, so fragment must only be called after it.
     */
    private MainActivity tabs;

    private View square(String mobile) {
        login(mobile);
        tabs = start(MainActivity.class, null);
        return fragment(DiscoverFragment.class).getView();
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        // Among the attached fragments of the type that are visible, the last in the manager's
        // list wins. get() throws when none is visible.
        return type.cast(tabs.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.isVisible()).reduce((a, b) -> b).get());
    }

    private static View row(RecyclerView list, int i) throws Exception {
        // Waits until the list has more than i rows, then lays it out at 1080x4000 so the row has
        // a holder. Rows beyond that height would still have none.
        awaitThat("row " + i + " shown", () -> list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static Intent opened(Activity from, Class<?> screen) {
        // Asserts the launched screen and returns the intent, so callers can check its extras or
        // start the screen with it.
        Intent i = started(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String title(RecyclerView list, int i, int id) throws Exception {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** What the page in a bridge web view sends to the app. */
    private static void page(WebView web, String handler, String data) {
        ((BridgeWebView) shadowOf(web).getJavascriptInterface("BridgeNative")).call(handler, data, "");
        // Idling the main looper runs whatever the handler posted, such as a load or a screen
        // start, before the caller asserts on it. The empty third argument is the callback id.
        ShadowLooper.idleMainLooper();
    }

    /** A seller applies for the work's certificate, pays for it and puts it up for sale (works are numbered from 1). */
    private void sell(int id, String title, String zpType, String typeid, String years, String price) throws Exception {
        // Works are always put up by the fixed seller 130, whatever user the test logs in as.
        String token = (String) server.users.byMobile("13800000130").get("token");
        // Type "1" works get a .png url and any other type a .mp4. For example, sell(2, ..., "3",
        // ...) gives /uploads/2.mp4, which the video check later expects.
        JsonObject applied = post("api/News_identifiation/apply_new_cert_up", "token", token, "title", title, "zp_type", zpType, "typeids", typeid,
                "year", years, "owner", "张三", "url", "/uploads/" + id + (zpType.equals("1") ? ".png" : ".mp4"), "cover", "/uploads/" + id + ".png");
        // The certificate order is marked paid first, and then the sale request must answer with
        // code 1.
        ShoproRoutes.markPaid(applied.getAsJsonObject("data").get("order_code").getAsString());
        assertEquals(1, post("api/News_identifiation/apply_sell", "token", token, "id", "" + id, "sell_money", price).get("code").getAsInt());
    }

    private void twoWorksForSale() throws Exception {
        // Work 1 is an image priced 500 and work 2 is a video priced 2000. The list, price and
        // filter checks below depend on these values.
        sell(1, "山水图", "1", "2", "3年", "500");
        sell(2, "江河曲", "3", "3", "5年", "2000");
    }

    @Test
    public void browseTheSquare_readAnInfoItem() throws Exception {
        View sq = square("13800000131");
        awaitThat("notice shown", () -> "广场开放作品交易".equals(((TextView) sq.findViewById(R.id.scrollTextView)).getText().toString()));
        assertEquals("公告", ((TextView) sq.findViewById(R.id.zwggTitle)).getText().toString());

        RecyclerView icons = sq.findViewById(R.id.fenlwi_rv);
        // Eight icons, each routed to the screen at the same index in routed.
        awaitThat("eight icons", () -> icons.getAdapter().getItemCount() == 8);
        Class<?>[] routed = {NewActivity.class, NewActivity.class, SupermarketActivity.class, BaoQuanZpActivity.class,
                WeiQuanGuanLiActivity.class, MyWeiquanActivity.class, XieYiActivity.class, FenleiMoreActivity.class};
        for (int i = 0; i < routed.length; i++) {
            click(row(icons, i));
            Intent to = opened(tabs, routed[i]);
            // Worked extras: icon 1 opens NewActivity with type 2, icon 2 opens the mall with type
            // 4, icon 5 passes inType 5 and icon 6 passes a title.
            if (i == 1 || i == 2) assertEquals(i == 1 ? 2 : 4, to.getIntExtra("type", 0));
            if (i == 5) assertEquals(5, to.getIntExtra("inType", 0));
            if (i == 6) assertEquals("仲裁e院", to.getStringExtra("title"));
        }

        // The banner view wraps a ViewPager as its first child. Its pages exist only once the
        // banner data has arrived.
        ViewPager banner = (ViewPager) ((ViewGroup) sq.findViewById(R.id.discover_banner_iv)).getChildAt(0);
        awaitThat("banner pages", () -> banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        assertEquals("1", toast());
        click(sq.findViewById(R.id.item_text2));
        assertEquals("暂未开通", toast());

        click(sq.findViewById(R.id.banner_information_iv));
        // Each menu item is clicked in a freshly opened popup, because the banner icon is tapped
        // again before the second item.
        PopupWindow pop = shadowOf(tabs.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.pop_computer));
        opened(tabs, AddFriendsActivity.class);
        click(sq.findViewById(R.id.banner_information_iv));
        click(shadowOf(tabs.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_financial));
        opened(tabs, NewGroupChatActivity.class);

        RecyclerView info = sq.findViewById(R.id.discoverInformationRecy);
        assertEquals("交易规则说明", title(info, 1, R.id.title));
        click(row(info, 0));
        // The info screen is started with the intent row 0 launched, and its body is shown with
        // loadDataWithBaseURL rather than by URL.
        DiscoverInformationInfoActivity item = start(DiscoverInformationInfoActivity.class, opened(tabs, DiscoverInformationInfoActivity.class));
        assertEquals("本周上架作品", ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertEquals("<p>本周新上架作品一览</p>", shadowOf((WebView) item.findViewById(R.id.new_particulars_webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void browseAllCategories() throws Exception {
        login("13800000132");
        FenleiMoreActivity all = start(FenleiMoreActivity.class, null);
        // The grid is the last child of the swipe container, which is the first child of
        // rv_fenlei.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) all.findViewById(R.id.rv_fenlei)).getChildAt(0);
        RecyclerView grid = (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
        awaitThat("every category but more", () -> grid.getAdapter().getItemCount() == 10);
        click(row(grid, 5));
        // Worked routing: row 5 opens MyWeiquanActivity with inType 4, row 7 the mall with type 1,
        // and row 9 NewActivity with type 10.
        assertEquals(4, opened(all, MyWeiquanActivity.class).getIntExtra("inType", 0));
        click(row(grid, 7));
        assertEquals(1, opened(all, SupermarketActivity.class).getIntExtra("type", 0));
        click(row(grid, 8));
        opened(all, ShenBaoActivity.class);
        click(row(grid, 9));
        assertEquals(10, opened(all, NewActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void browseWorksForSale_viewAndBuyOne() throws Exception {
        twoWorksForSale();
        View sq = square("13800000133");
        RecyclerView all = fragment(QuanBuJiaoYiFragment.class).getView().findViewById(R.id.all_rcy);
        awaitThat("all works", () -> all.getAdapter().getItemCount() == 2);
        // The all-works list keeps sale order, and prices show two decimals: 2000 becomes
        // ￥2000.00.
        assertEquals("山水图", title(all, 0, R.id.item_title_id));
        assertEquals("￥2000.00", title(all, 1, R.id.item_price_id));
        click(sq.findViewById(R.id.new_releases_id));
        // The new-releases tab hides the all-works fragment, after which it lists newest first, so
        // row 1 is work 1.
        assertTrue("only the new releases shown", tabs.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof QuanBuJiaoYiFragment && f.isVisible()));
        RecyclerView newest = fragment(ZuiXinShangJiaFragment.class).getView().findViewById(R.id.new_rcy);
        assertEquals("江河曲", title(newest, 0, R.id.item_title_id));
        click(row(newest, 1));
        Intent toDetails = opened(tabs, SellDetailsActivity.class);
        assertEquals("1", toDetails.getStringExtra("id"));

        SellDetailsActivity details = start(SellDetailsActivity.class, toDetails);
        // The details screen formats 500 as ￥500.00元, and an image work opens its cover in a
        // dialog.
        awaitThat("price shown", () -> "￥500.00元".equals(((TextView) details.findViewById(R.id.tv_sell_money)).getText().toString()));
        click(details.findViewById(R.id.iv_details_bq));
        assertTrue("cover opened in the image viewer", ShadowDialog.getLatestDialog().isShowing());
        click(details.findViewById(R.id.gopay));
        Intent pay = opened(details, PayActivity.class);
        assertEquals("1", pay.getStringExtra("zs_id"));
        // The pay screen receives the certificate id, the amount with two decimals, and the
        // caller's name as inType.
        assertEquals("500.00", pay.getStringExtra("money"));
        assertEquals("SellDetailsActivity", pay.getStringExtra("inType"));

        SellDetailsActivity video = start(SellDetailsActivity.class, new Intent().putExtra("id", "2"));
        awaitThat("video work shown", () -> "江河曲".equals(((TextView) video.findViewById(R.id.tv_title_bqzp)).getText().toString()));
        click(video.findViewById(R.id.iv_details_bq));
        // For a video work the cover tap opens PlayActivity with the full video URL instead of a
        // dialog.
        assertEquals("http://api.example/uploads/2.mp4", opened(video, PlayActivity.class).getStringExtra("videoUrl"));
    }

    @Test
    public void searchAndFilterTheMarket() throws Exception {
        twoWorksForSale();
        View sq = square("13800000134");
        click(sq.findViewById(R.id.select_gengduo_id));
        ViewMoreActivity more = start(ViewMoreActivity.class, opened(tabs, ViewMoreActivity.class));
        RecyclerView list = more.findViewById(R.id.rv_more);
        awaitThat("whole market", () -> list.getAdapter().getItemCount() == 2);

        EditText search = more.findViewById(R.id.text_suo);
        search.setText("山水");
        // The send action on the keyboard runs the title search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitThat("found by title", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("山水图", title(list, 0, R.id.tv_title_more));

        // Each row is the filter button, the list in its popup and the row to tap. The confirm
        // button applies the choice, and found holds the one title expected afterwards.
        int[][] filters = {{R.id.fenlei, R.id.rv_type, 2}, {R.id.price, R.id.rv_price, 0}, {R.id.more, R.id.rv_years, 2}};
        String[] found = {"江河曲", "山水图", "江河曲"};
        for (int f = 0; f < filters.length; f++) {
            click(more.findViewById(filters[f][0]));
            View pop = shadowOf(more.getApplication()).getLatestPopupWindow().getContentView();
            click(row(pop.findViewById(filters[f][1]), filters[f][2]));
            click(pop.findViewById(R.id.confirm_bnt_id));
            // Copied to a local variable so the condition lambda can capture it.
            String want = found[f];
            awaitThat("filtered to " + want, () -> list.getAdapter().getItemCount() == 1 && want.equals(titleOf(list)));
        }

        click(more.findViewById(R.id.sort));
        View pop = shadowOf(more.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.rd3));
        click(pop.findViewById(R.id.confirm_bnt_id));
        // Sorting newest first brings back both works with 江河曲 on top, so row 1 is work 1.
        awaitThat("newest first", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("江河曲", title(list, 0, R.id.tv_title_more));
        click(row(list, 1));
        assertEquals("1", opened(more, SellDetailsActivity.class).getStringExtra("id"));
    }

    /**
     * Turns the checked exception from title into null so it can be used inside a condition
     * lambda. A null never equals the wanted title.
     */
    private static String titleOf(RecyclerView list) {
        try {
            return title(list, 0, R.id.tv_title_more);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void newsByCategory_readAnArticle() throws Exception {
        int uid = (Integer) login("13800000135").get("user_id");
        NewActivity news = start(NewActivity.class, new Intent().putExtra("type", 1));
        WebView web = news.findViewById(R.id.chine_webview);
        // The category page URL ends with the user's id, which login returns as user_id.
        assertEquals("http://portal.example/index.php/index/newss/index/catid/1/uid/" + uid, shadowOf(web).getLastLoadedUrl());
        page(web, "js-food_tjlist", "{\"key\":\"catid/3\"}");
        // A js-food_tjlist key is appended to the cat_index path without a uid.
        assertEquals("http://portal.example/index.php/index/newss/cat_index/catid/3", shadowOf(web).getLastLoadedUrl());
        page(web, "js-food_detail", "{\"key\":\"newid/7\"}");
        NewsParticularsActivity food = start(NewsParticularsActivity.class, opened(news, NewsParticularsActivity.class));
        assertEquals("http://portal.example/index.php/index/newss/fooddetail/newid/7/uid/" + uid,
                shadowOf((WebView) food.findViewById(R.id.new_particulars_webview)).getLastLoadedUrl());
        click(news.findViewById(R.id.toolbar));
        opened(news, ZiXunSearchActivity.class);

        // A js-zx_detail key opens the article screen with that path plus the uid.
        page(web, "js-zx_detail", "{\"key\":\"newid/2/cattype/1\"}");
        NewssInforActivity article = start(NewssInforActivity.class, opened(news, NewssInforActivity.class));
        WebView articleWeb = article.findViewById(R.id.newinfor_webview);
        assertEquals("http://portal.example/index.php/index/newss/detail/newid/2/cattype/1/uid/" + uid, shadowOf(articleWeb).getLastLoadedUrl());
        page(articleWeb, "js-zx_detail", "{\"key\":\"newid/3/cattype/2\"}");
        // A detail request from inside an article opens another article screen with newid parsed
        // as an int.
        assertEquals(3, opened(article, NewssInforActivity.class).getIntExtra("newid", 0));
    }

    @Test
    public void searchNews() throws Exception {
        int uid = (Integer) login("13800000136").get("user_id");
        // Built through an ActivityController so the screen can be paused and resumed later in the
        // test.
        ActivityController<ZiXunSearchActivity> screen = Robolectric.buildActivity(ZiXunSearchActivity.class).setup();
        ZiXunSearchActivity search = screen.get();
        RecyclerView hot = search.findViewById(R.id.rv_hot), history = search.findViewById(R.id.rv_history);
        assertEquals("版权", title(hot, 0, R.id.tv_hot));
        ((SearchView) search.findViewById(R.id.searchview)).setQuery("版权", true);
        String url = "http://news.example/index.php/index/newss/searchlist/uid/" + uid + "/keywords/版权";
        WebView web = search.findViewById(R.id.search_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The search page is served by the news host, which keeps the searcher's history; the stand-in plays it here.
        settle();
        post("index/newss/searchlist", "uid", "" + uid, "keywords", "版权");
        // Pausing and resuming makes the screen fetch the history again, so the row posted above
        // appears.
        screen.pause().resume();
        assertEquals("版权", title(history, 0, R.id.tv_his));
        // Blanking the web view first proves that the history tap reloads the search URL itself.
        web.loadUrl("about:blank");
        click(row(history, 0));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        page(web, "js-zx_detail", "{\"key\":\"newid/1/cattype/1\"}");
        assertEquals(1, opened(search, NewssInforActivity.class).getIntExtra("newid", 0));
    }

    @Test
    public void shopInTheMallAndHotels() throws Exception {
        int uid = (Integer) login("13800000137").get("user_id");
        String token = (String) server.users.byId.get(uid).get("token");
        // Pairs of type and expected URL. Every URL carries the token, type 4 adds the uid, and
        // type 6 uses the bookid extra 9 as its goods id.
        String[] pages = {"1", "https://mall.example/h5/#/?token=" + token, "4", "https://mall.example/h5/#/pages/hotel/list?token=" + token + "&uid=" + uid,
                "5", "https://mall.example/h5/#/pages/index/category?id=11&token=" + token, "6", "https://mall.example/h5/#/pages/goods/detail/index?id=9&token=" + token};
        for (int i = 0; i < pages.length; i += 2) {
            SupermarketActivity mall = start(SupermarketActivity.class, new Intent().putExtra("type", Integer.parseInt(pages[i])).putExtra("bookid", 9));
            assertEquals(pages[i + 1], shadowOf((WebView) mall.findViewById(R.id.supme_webview)).getLastLoadedUrl());
        }
        SupermarketActivity mall = start(SupermarketActivity.class, new Intent().putExtra("type", 1));
        WebView web = mall.findViewById(R.id.supme_webview);
        page(web, "gopay", "{\"orderSn\":\"SO202401010001\"}");
        awaitThat("pay screen opened", () -> shadowOf(mall).peekNextStartedActivity() != null);
        Intent pay = opened(mall, PayActivity.class);
        // The amount, 59.00, comes from the server's record of that order rather than from the
        // page message.
        assertEquals("59.00", pay.getStringExtra("money"));
        assertEquals("SO202401010001", pay.getStringExtra("order_code"));
        assertEquals("SupermarketActivity", pay.getStringExtra("inType"));
        page(web, "goBack", "");
        // The page's goBack message finishes the mall screen.
        assertTrue(mall.isFinishing());
    }

    @Test
    public void theSquareScreensIgnoreWhatTheyCannotUse() throws Exception {
        login("13800000138");
        SellDetailsActivity gone = start(SellDetailsActivity.class, new Intent().putExtra("id", "99"));
        settle();
        click(gone.findViewById(R.id.gopay));
        // A work id the server does not know leaves the screen with no price, and pay then starts
        // nothing.
        assertNull("no price, no payment", started(gone));

        SupermarketActivity mall = start(SupermarketActivity.class, new Intent().putExtra("type", 1));
        page(mall.findViewById(R.id.supme_webview), "gopay", "{\"orderSn\":\"NO-SUCH\"}");
        settle();
        // An order number the server does not know also starts no payment.
        assertNull("unknown order, no payment", started(mall));

        NewsParticularsActivity empty = start(NewsParticularsActivity.class, null);
        // With no intent extras the article screen shows its no-data view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noDataTV).getVisibility());
    }
}
