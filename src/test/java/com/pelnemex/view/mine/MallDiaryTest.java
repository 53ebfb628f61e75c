/*
 * Robolectric tests that drive the points mall, gift redemption, address book and diary screens
 * through their real views, each test logging in with its own mobile number. The helper list finds
 * the first RecyclerView under a view, and tap forces a layout so a row can be clicked. The helper
 * follow checks which screen the current one launched and starts it with that same intent, so each
 * test walks from screen to screen with the extras a user's tap would carry. Each test waits with
 * awaitThat wherever a screen fills from a server reply. It checks results through the user map
 * that login returns and through RXSPTool preferences.
 */
package com.pelnemex.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.view.home.ChangeOrderActivity;
import com.tamsiree.rxkit.RXSPTool;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The points mall, redeeming, points detail, redemption orders, addresses and the diary. */
public class MallDiaryTest extends ScreenTestBase {

    /**
     * Uses MineTest.find's depth-first search, so v itself is returned when it is a RecyclerView.
     * When nothing matches, the cast yields null and callers fail on getAdapter.
     */
    static RecyclerView list(View v) {
        return (RecyclerView) MineTest.find(v, RecyclerView.class);
    }

    static void tap(View v, int position) {
        RecyclerView rv = list(v);
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at a fixed 480x800 first. A position that does not fit in that area has no holder, and
        // the click then throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    <T extends Activity> T follow(Activity from, Class<T> to) {
        // Asserts that the launched intent names the expected class, then starts that class with
        // the same intent so the extras reach the new screen.
        Intent i = started(from);
        assertEquals(to.getName(), i.getComponent().getClassName());
        return start(to, i);
    }

    /**
     * The TypingKeyboard shadow makes InputMethodManager report active while the form fields are
     * filled in.
     */
    @Test
    @Config(shadows = MineTest.TypingKeyboard.class)
    public void addAnAddressWithTheAreaPicker() throws Exception {
        login("13800000214");
        AddAddressActivity add = start(AddAddressActivity.class, null);
        // Saving an empty form first shows that the consignee name is checked before any other
        // field.
        click(add.findViewById(R.id.save_address));
        assertEquals("请填写收货人姓名", toast());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) add.findViewById(R.id.et_address_desc)).setText("人民路1号");
        click(add.findViewById(R.id.tv_address));
        // Tapping the area field opens a PopupWindow rather than an activity, so its content comes
        // from the application shadow's latest popup.
        View pop = shadowOf((android.app.Application) app).getLatestPopupWindow().getContentView();
        // The province list fills asynchronously, so the test waits for at least one row before
        // tapping.
        awaitThat("provinces loaded", () -> list(pop.findViewById(R.id.rvpro)).getAdapter().getItemCount() > 0);
        // The taps go province, city, area, with no wait between them. Each list must therefore
        // already hold a row by the time the tap before it returns, or tap gets a null holder.
        tap(pop.findViewById(R.id.rvpro), 0);
        tap(pop.findViewById(R.id.rvcity), 0);
        tap(pop.findViewById(R.id.rvarea), 0);
        click(pop.findViewById(R.id.tvSure));
        click(add.findViewById(R.id.save_address));
        // On a successful save the screen finishes itself, so isFinishing is the success signal.
        awaitThat("address saved", add::isFinishing);

        SelectAddressActivity pickOne = start(SelectAddressActivity.class, null);
        // Exactly one row is expected because this user has saved only the one address above.
        awaitThat("address listed", () -> list(pickOne.findViewById(R.id.rv_address)).getAdapter().getItemCount() == 1);
        tap(pickOne.findViewById(R.id.rv_address), 0);
        // The select screen reports its pick with result code 200, not RESULT_OK (-1). Only the
        // consignee prefix is checked.
        assertEquals(200, shadowOf(pickOne).getResultCode());
        assertTrue(shadowOf(pickOne).getResultIntent().getStringExtra("consignee").startsWith("张三"));
    }

    @Test
    public void redeemAGiftThenSeeTheLogAndConfirmReceipt() throws Exception {
        Map<String, Object> u = login("13800000210");
        // The score is set both in the server's user map and in preferences. The header at the
        // next assertion is read straight after start, with no wait, and the redemption later
        // deducts from the server value.
        u.put("score", "400");
        RXSPTool.putString(app, "score", "400");
        IntegralActivity mall = start(IntegralActivity.class, null);
        assertEquals("400", ((TextView) mall.findViewById(R.id.inegral_price_tv)).getText().toString());
        awaitThat("goods listed", () -> list(mall.findViewById(R.id.inegral_recy)).getAdapter().getItemCount() == 3);
        // Row 2 costs 2000 points, which is more than the 400 balance, so redeeming it must give
        // the insufficient-points toast.
        tap(mall.findViewById(R.id.inegral_recy), 2);
        GiftActivity dear = follow(mall, GiftActivity.class);
        awaitThat("gift shown", () -> "2000".equals(((TextView) dear.findViewById(R.id.tv_integral)).getText().toString()));
        click(dear.findViewById(R.id.gift_btn));
        assertEquals("积分不足", toast());

        tap(mall.findViewById(R.id.inegral_recy), 0);
        GiftActivity cup = follow(mall, GiftActivity.class);
        TextView btn = cup.findViewById(R.id.gift_btn);
        // The cup in row 0 becomes redeemable only after its details load and the button text
        // switches, so the test waits for that text.
        awaitThat("can redeem", () -> "立即兑换".equals(btn.getText().toString()));
        click(btn);
        Order_formActivity form = follow(cup, Order_formActivity.class);
        click(form.findViewById(R.id.btn_change));
        // On the order form, btn_change with no address on file gives the choose-an-address toast
        // instead of submitting.
        assertEquals("请选择收货地址", toast());

        // A default address is created directly through the server API, where code 1 means
        // success. A fresh form then picks it up as its default.
        assertEquals(1, post("addons/shopro/Address/edit", "token", (String) u.get("token"), "consignee", "张三", "phone", "13800000000", "address", "人民路1号", "is_default", "1").get("code").getAsInt());
        // The form is started with explicit extras for goods 1 at 300 points, as the gift screen
        // would pass them.
        Order_formActivity order = start(Order_formActivity.class, new Intent().putExtra("goods_id", "1").putExtra("integral", "300").putExtra("name", "保温杯"));
        awaitThat("default address shown", () -> "人民路1号".equals(((TextView) order.findViewById(R.id.address)).getText().toString()));
        click(order.findViewById(R.id.btn_change));
        awaitThat("redeemed", order::isFinishing);
        SucceedActivity done = follow(order, SucceedActivity.class);
        assertEquals("300", ((TextView) done.findViewById(R.id.succeed_integral_tv)).getText().toString());
        // Worked numbers: a balance of 400 minus a cost of 300 leaves 100 in the server's user
        // map, and the success screen shows the 300 spent.
        assertEquals("100", u.get("score"));

        click(mall.findViewById(R.id.integral_deail));
        DetailActivity log = follow(mall, DetailActivity.class);
        // The points log holds exactly one entry, the redemption just made.
        awaitThat("points log", () -> list(log.findViewById(R.id.rv_mingxi)).getAdapter().getItemCount() == 1);

        click(mall.findViewById(R.id.changeList));
        ChangeOrderActivity orders = follow(mall, ChangeOrderActivity.class);
        awaitThat("one order", () -> list(orders.findViewById(R.id.rv_change)).getAdapter().getItemCount() == 1);
        tap(orders.findViewById(R.id.rv_change), 0);
        ChangeOrderDetails details = follow(orders, ChangeOrderDetails.class);
        TextView status = details.findViewById(R.id.tv_status);
        // A new redemption order starts in the waiting-for-shipment state. Confirming receipt is
        // only checked through the toast.
        awaitThat("waiting for shipping", () -> "等待卖家发货".equals(status.getText().toString()));
        click(details.findViewById(R.id.tv_shouhuo));
        awaitThat("receipt confirmed", () -> "已确认收货".equals(toast()));
    }

    @Test
    public void addADiaryEntryWithAPictureListAndViewIt() throws Exception {
        login("13800000215");
        assertEquals("icon_photo_add", app.getResources().getResourceEntryName(2131558554));
        TimeDimensionActivity diary = start(TimeDimensionActivity.class, null);
        click(diary.findViewById(R.id.dimension_add));
        TimeDimensionAddActivity add = follow(diary, TimeDimensionAddActivity.class);
        click(add.findViewById(R.id.createDimension));
        // Creating with the title, content and date all empty gives the incomplete-information
        // toast.
        assertEquals("信息不完成", toast());
        ((EditText) add.findViewById(R.id.titelEt)).setText("春游");
        ((EditText) add.findViewById(R.id.contentEt)).setText("公园");
        click(add.findViewById(R.id.tvData));
        // Tapping the date field opens a date dialog. Clicking the first Button found depth-first
        // in its window accepts a date.
        click(MineTest.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.Button.class));
        java.io.File f = new java.io.File(app.getCacheDir(), "d.png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
            // A real 4x4 PNG is written to the cache, so the picked entries point at a file that
            // exists.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        // Two LocalMedia entries both point at the same file, with path and compressed path set to
        // it.
        for (int i = 0; i < 2; i++) {
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setCompressPath(f.getPath());
            m.setPath(f.getPath());
            picked.add(m);
        }
        // The picker result is delivered directly with request code 100, packed into an intent by
        // PictureSelector.putIntentResult.
        add.onActivityResult(100, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
        // Worked number: two pictures picked give 3 grid items, so the grid shows one item beyond
        // the pictures.
        assertEquals(3, list(add.findViewById(R.id.picRecy)).getAdapter().getItemCount());
        click(add.findViewById(R.id.createDimension));
        awaitThat("entry added", add::isFinishing);
        TimeDimensionActivity back = start(TimeDimensionActivity.class, null);
        // The list screen is reopened rather than resumed, so it reloads and must show the one new
        // entry.
        awaitThat("entry listed", () -> list(back.findViewById(R.id.recy)).getAdapter().getItemCount() == 1);
        tap(back.findViewById(R.id.recy), 0);
        TimeDimensionDetailsActivity view = follow(back, TimeDimensionDetailsActivity.class);
        awaitThat("entry shown", () -> "春游".equals(((TextView) view.findViewById(R.id.title)).getText().toString()));
        androidx.viewpager.widget.ViewPager pictures = (androidx.viewpager.widget.ViewPager) MineTest.find(view.findViewById(R.id.dimension_details_banner_iv), androidx.viewpager.widget.ViewPager.class);
        // The details banner wraps a ViewPager. Its page count of 2 shows both pictures were
        // stored on the single entry.
        assertEquals("one entry carrying both pictures", 2, pictures.getAdapter().getCount());
    }

    /**
     * The same flow as above without attaching any picture. It shows an entry with title, content
     * and date saves even when the picture list is empty.
     */
    @Test
    public void addADiaryEntryWithoutAPicture() throws Exception {
        login("13800000216");
        TimeDimensionAddActivity add = start(TimeDimensionAddActivity.class, null);
        ((EditText) add.findViewById(R.id.titelEt)).setText("秋游");
        ((EditText) add.findViewById(R.id.contentEt)).setText("山里");
        click(add.findViewById(R.id.tvData));
        click(MineTest.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.Button.class));
        click(add.findViewById(R.id.createDimension));
        awaitThat("entry added", add::isFinishing);
    }
}
