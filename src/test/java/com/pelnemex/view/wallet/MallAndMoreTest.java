/*
 * Runs the mall order screens, paying for a mall order, and the service screens that MyMore opens,
 * all under Robolectric. Each test first logs in a phone number of its own, so tokens and the user
 * record it gets back belong to that test alone. Robolectric records started intents instead of
 * launching them, so every step reads the intent a screen just started, checks where it points
 * with next, and starts that screen with it. Web screens are checked through the URL their WebView
 * last loaded. Calls into the page's JavaScript bridge stand in for taps inside the HTML.
 * ShoproRoutes.markPaid switches an order on the backend from unpaid to paid between two presses
 * of the pay button.
 */
package com.pelnemex.view.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.view.home.MineFragment;
import com.pelnemex.view.home.PayActivity;
import com.pelnemex.view.home.PaySuccessActivity;
import com.pelnemex.view.home.SupermarketActivity;
import com.pelnemex.view.mine.BookrackActivity;
import com.pelnemex.view.mine.CardActivity;
import com.pelnemex.view.mine.DropShippingActivity;
import com.pelnemex.view.mine.EvaluateActivity;
import com.pelnemex.view.mine.GZDPActivity;
import com.pelnemex.view.mine.MyMoreActivity;
import com.pelnemex.view.mine.MyReserveActivity;
import com.pelnemex.view.mine.Order_Particulars_Activity;
import com.pelnemex.view.mine.PerformanceActivity;
import com.pelnemex.view.mine.SalesreturnActivity;
import com.pelnemex.view.mine.Top_UpActivity;

import backend.ShoproRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** Mall orders and paying one; the other "more services" screens, as Mine and MyMore start them. */
public class MallAndMoreTest extends ScreenTestBase {

    /**
     * Fails unless the last intent started by from targets the class to, and returns that intent
     * so the caller can start the screen with the same extras; if from started nothing, this
     * throws a NullPointerException instead of giving an assertion message.
     */
    private static Intent next(Activity from, Class<?> to) {
        Intent i = started(from);
        assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Returns the URL that Robolectric's shadow recorded as last loaded by the WebView with this
     * id, or null if it has loaded nothing yet.
     */
    private static String url(Activity a, int webView) {
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    /** MyMore as Mine's section rows start it (inType 1 financial, 3 comprehensive), then one of its items. */
    private Intent more(int inType, int item) {
        // The intent is built by hand with only inType, so Mine is skipped; the click on item must
        // start a screen, and its intent is returned (null if none was started).
        MyMoreActivity more = start(MyMoreActivity.class, new Intent().putExtra("inType", inType));
        click(more.findViewById(item));
        return started(more);
    }

    /**
     * Opens Mine in a new MainActivity, checks that each order row loads the H5 order list with
     * the user's token, then pays an unpaid order from inside that page.
     */
    @Test
    public void theOrderListsAndPayingAnUnpaidMallOrder() throws Exception {
        String token = (String) login("13800001611").get("token");
        MainActivity main = start(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Idling the main looper lets the bottom-navigation switch commit MineFragment, so its
        // view exists before the lookup below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // findFirst().get() throws if no MineFragment is attached.
        View mine = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView();
        // The four arrays are parallel: index i pairs a Mine row with the screen it opens, that
        // screen's WebView and the list type its URL must end with, e.g. i=1 expects
        // EvaluateActivity to load ...list?type=nocomment&token=<token>.
        int[] rows = {R.id.mine_drop_shipping, R.id.mine_evaluate, R.id.mine_salesreturn};
        Class<?>[] screens = {DropShippingActivity.class, EvaluateActivity.class, SalesreturnActivity.class};
        int[] views = {R.id.drop_webview, R.id.evaluate_webview, R.id.salesreturn_webview};
        String[] types = {"noget", "nocomment", "nosend"};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            Activity a = start((Class<? extends Activity>) screens[i], next(main, screens[i]));
            assertTrue(url(a, views[i]), url(a, views[i]).endsWith("/h5/#/pages/order/list?type=" + types[i] + "&token=" + token));
            // The URL carries the token, so it must use https.
            assertTrue("the token goes over https", url(a, views[i]).startsWith("https://"));
        }
        click(mine.findViewById(R.id.mine_payment));
        Order_Particulars_Activity orders = start(Order_Particulars_Activity.class, next(main, Order_Particulars_Activity.class));
        assertTrue(url(orders, R.id.particulars_webview).endsWith("type=nopay&token=" + token));

        // The page's BridgeNative interface is taken from the WebView's shadow, and its gopay
        // handler is called as the H5 page would call it; the test waits for PayActivity to start
        // instead of expecting it at once.
        BridgeWebView page = orders.findViewById(R.id.particulars_webview);
        ((BridgeWebView) shadowOf(page).getJavascriptInterface("BridgeNative")).call("gopay", "{\"orderSn\":\"SO202401010001\"}", "");
        awaitThat("pay screen opened", () -> shadowOf(orders).peekNextStartedActivity() != null);
        PayActivity pay = start(PayActivity.class, next(orders, PayActivity.class));
        // The bridge passed only an order number, so the 59.00 shown has to come from the
        // backend's record of that order.
        assertEquals("￥59.00", ((TextView) pay.findViewById(R.id.pay_money_tv)).getText().toString());
        // The first press comes while the backend still has the order unpaid: it only shows the
        // unpaid toast and starts nothing.
        click(pay.findViewById(R.id.pay_btn));
        awaitThat("answered unpaid", () -> "未支付".equals(toast()));
        assertNull(started(pay));
        ShoproRoutes.markPaid("SO202401010001");
        click(pay.findViewById(R.id.pay_btn));
        // After markPaid the same press finishes PayActivity and starts the success screen.
        awaitThat("paid", pay::isFinishing);
        PaySuccessActivity done = start(PaySuccessActivity.class, next(pay, PaySuccessActivity.class));
        // The see-order button leads back to the order list.
        click(done.findViewById(R.id.tv_see_order));
        next(done, Order_Particulars_Activity.class);
    }

    /**
     * Covers the Performance top-up link, bookshelf delete, unfollowing a shop and the hotel
     * page's goBack bridge call, each opened from MyMore.
     */
    @Test
    public void topUpFromPerformanceTheBookshelfFollowedShopsAndHotelReservations() throws Exception {
        Map<String, Object> u = login("13800001612");
        // inType 1 with item fcIv2 opens PerformanceActivity.
        PerformanceActivity perf = start(PerformanceActivity.class, more(1, R.id.fcIv2));
        click(perf.findViewById(R.id.mine_performance_top_up));
        next(perf, Top_UpActivity.class);

        BookrackActivity books = start(BookrackActivity.class, more(3, R.id.ccIv1));
        RecyclerView shelf = books.findViewById(R.id.rv_book);
        // The shelf fills asynchronously, so the child count is polled.
        awaitThat("two books", () -> shelf.getChildCount() == 2);
        click(shelf.getChildAt(0).findViewById(R.id.iv_book));
        Intent detail = next(books, SupermarketActivity.class);
        // The detail intent carries type 6 and the first book's id, 101.
        assertEquals(6, detail.getIntExtra("type", 0));
        assertEquals(101, detail.getIntExtra("bookid", 0));
        // Edit mode, then delete with nothing checked; only after the second row is checked does
        // delete remove a book, and the wait for exactly one left shows that the first delete
        // removed nothing.
        click(books.findViewById(R.id.compile_text_id));
        click(books.findViewById(R.id.delete_text_id));
        click(shelf.getChildAt(1).findViewById(R.id.iv_checked));
        click(books.findViewById(R.id.delete_text_id));
        awaitThat("one book left", () -> "已取消收藏".equals(toast()) && shelf.getChildCount() == 1);

        GZDPActivity shops = start(GZDPActivity.class, more(3, R.id.ccIv2));
        RecyclerView list = shops.findViewById(R.id.rv_gzdp);
        awaitThat("two shops", () -> list.getChildCount() == 2);
        // Shops keep backend order: deleting the first row must leave the second shop as the only
        // row.
        assertEquals("文创小铺", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        awaitThat("one shop left", () -> "已取消关注".equals(toast()) && list.getChildCount() == 1);
        assertEquals("书香阁", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        MyReserveActivity hotel = start(MyReserveActivity.class, more(3, R.id.ccIv3));
        // The hotel page gets both the token and the user id in its query string.
        assertTrue(url(hotel, R.id.car_webview).endsWith("/pages/hotel/yuding?token=" + u.get("token") + "&uid=" + u.get("id")));
        ((BridgeWebView) shadowOf((WebView) hotel.findViewById(R.id.car_webview)).getJavascriptInterface("BridgeNative")).call("goBack", "", "");
        // goBack from the page finishes the screen; idling the main looper runs any work it queued
        // before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(hotel.isFinishing());
    }

    @Test
    public void uploadBothSidesOfTheIdCard() throws Exception {
        Map<String, Object> u = login("13800001613");
        // MyMore with inType 0; its icIv1 item opens CardActivity.
        CardActivity card = start(CardActivity.class, more(0, R.id.icIv1));
        click(card.findViewById(R.id.card_btn));
        // Submitting before any photo is picked only gives the toast.
        assertEquals("请上传身份证照片", toast());
        // A real 20×20 PNG is written to the cache so that the picked path points at a file that
        // decodes.
        File photo = new File(app.getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Permissions are granted up front so that tapping a side starts the picker intent that
        // the loop reads back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // For each side, front then back, the picker's result is delivered as selectItems with the
        // same single path, so both sides use one photo.
        for (int side : new int[]{R.id.iv_zm, R.id.iv_fm}) {
            click(card.findViewById(side));
            shadowOf(card).receiveResult(started(card), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        }
        click(card.findViewById(R.id.card_btn));
        awaitThat("uploaded", () -> "上传成功".equals(toast()));
        // The map from login is checked after the upload, so both image fields must now hold paths
        // under /uploads/.
        assertTrue(u.get("card_face").toString().startsWith("/uploads/") && u.get("card_nation").toString().startsWith("/uploads/"));
    }
}
