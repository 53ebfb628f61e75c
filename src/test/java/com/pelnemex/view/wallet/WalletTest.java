/*
 * Runs wallet flows against the backend: the balance shown, a top-up through PayActivity, adding
 * bank cards, a withdrawal and the bill, plus paying a certificate fee and buying a certificate.
 * The map that login returns is the backend's own user record, so writing money into it sets the
 * balance that Mine fetches, and reading it afterwards shows what payments and withdrawals
 * changed. ShoproRoutes.payOrders and CertRoutes.works are read directly to find orders the app
 * created and to check their effect. As in the other screen tests, each screen is started by hand
 * with the intent the previous one recorded, checked by next. The certificate test reaches the
 * backend with post, skipping the screens that would send those requests.
 */
package com.pelnemex.view.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.ScreenTestBase;
import com.pelnemex.view.home.MineFragment;
import com.pelnemex.view.home.PayActivity;
import com.pelnemex.view.home.PaySuccessActivity;
import com.pelnemex.view.mine.AddBankCardActivity;
import com.pelnemex.view.mine.BankCardActivity;
import com.pelnemex.view.mine.BillActivity;
import com.pelnemex.view.mine.MyMoreActivity;
import com.pelnemex.view.mine.Top_UpActivity;
import com.pelnemex.view.mine.TxSuccessActivity;
import com.pelnemex.view.mine.WalletActivity;
import com.pelnemex.view.mine.WithdrawActivity;
import com.tamsiree.rxkit.RXSPTool;

import backend.CertRoutes;
import backend.ShoproRoutes;

import org.junit.Test;

import java.util.Map;

/** The certificate fee and purchase; the wallet from Mine's "financial services", top-up through PayActivity, bank cards, withdrawal, the bill. */
public class WalletTest extends ScreenTestBase {

    /** Mine (which saves the balance the backend holds) → MyMore(financial) → the wallet. */
    private WalletActivity wallet(Map<String, Object> u, String money) throws Exception {
        // The balance is set on the backend before Mine opens, so Mine fetches this value; the
        // wait on the saved "money" preference makes sure Mine's request has finished before the
        // wallet is opened.
        u.put("money", money);
        MainActivity main = start(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        awaitThat("balance saved", () -> money.equals(RXSPTool.getContent(app, "money")));
        View mine = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView();
        click(mine.findViewById(R.id.mine_financial_rl));
        // The financial row's intent is used unchecked, so MyMore gets whatever inType Mine put in
        // it.
        MyMoreActivity more = start(MyMoreActivity.class, started(main));
        click(more.findViewById(R.id.fcIv1));
        return start(WalletActivity.class, next(more, WalletActivity.class));
    }

    /**
     * Returns the intent from last started, after checking that it targets the class to; if from
     * started nothing, this throws a NullPointerException rather than failing an assertion.
     */
    private static Intent next(Activity from, Class<?> to) {
        Intent i = started(from);
        assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Sets the text directly, without key events; the screens read it when the button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A top-up order leaves the balance alone until the backend marks it paid.
     */
    @Test
    public void theBalanceShowsAndATopUpStaysUnpaidUntilPaid() throws Exception {
        Map<String, Object> u = login("13800001601");
        WalletActivity w = wallet(u, "80.00");
        assertEquals("80.00", ((TextView) w.findViewById(R.id.wallet_price)).getText().toString());
        click(w.findViewById(R.id.wallet_top_up));
        Top_UpActivity topUp = start(Top_UpActivity.class, next(w, Top_UpActivity.class));
        click(topUp.findViewById(R.id.top_up_btn));
        // An empty amount gives a toast and starts no pay screen.
        assertEquals("请输入充值金额", toast());
        assertNull(started(topUp));
        type(topUp, R.id.top_up_et, "30");
        click(topUp.findViewById(R.id.top_up_btn));
        PayActivity pay = start(PayActivity.class, next(topUp, PayActivity.class));
        // The amount appears as typed, 30, with no decimals added.
        assertEquals("￥30", ((TextView) pay.findViewById(R.id.pay_money_tv)).getText().toString());
        click(pay.findViewById(R.id.pay_btn));
        awaitThat("answered unpaid", () -> "未支付".equals(toast()));
        assertNull(started(pay));
        // Picks this user's pay order from all pay orders by user_id; findFirst().get() throws if
        // the top-up created none.
        Map<String, Object> order = ShoproRoutes.payOrders.values().stream().filter(o -> u.get("id").equals(o.get("user_id"))).findFirst().get();
        assertEquals("80.00", u.get("money"));
        ShoproRoutes.markPaid((String) order.get("order_sn"));
        // Paying credits the amount: 80.00 + 30 = 110.00, kept with two decimals.
        assertEquals("110.00", u.get("money"));
    }

    /**
     * Adds two cards, picks the first for a withdrawal, checks the balance limit, then checks the
     * bill.
     */
    @Test
    public void addACardWithdrawToItAndSeeTheBill() throws Exception {
        Map<String, Object> u = login("13800001602");
        WalletActivity w = wallet(u, "50.00");
        click(w.findViewById(R.id.wallet_withdraw));
        WithdrawActivity withdraw = start(WithdrawActivity.class, next(w, WithdrawActivity.class));
        // The withdraw screen shows the 50.00 balance set through wallet.
        assertEquals("￥50.00", ((TextView) withdraw.findViewById(R.id.withdraw_price)).getText().toString());
        type(withdraw, R.id.et_tixian_price, "20");
        click(withdraw.findViewById(R.id.withdraw_btn));
        assertEquals("请选择银行卡", toast());

        click(withdraw.findViewById(R.id.rl_addbank));
        // pickCard itself is kept for receiveResult, which uses it to find the request code the
        // withdraw screen started with; the card screens are given copies.
        Intent pickCard = next(withdraw, BankCardActivity.class);
        BankCardActivity cards = start(BankCardActivity.class, new Intent(pickCard));
        // A visible tv_add view means the list is empty.
        awaitThat("no cards yet", () -> cards.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
        click(cards.findViewById(R.id.btn_addbank));
        AddBankCardActivity add = start(AddBankCardActivity.class, next(cards, AddBankCardActivity.class));
        type(add, R.id.et_add_bank_name, "建设银行");
        type(add, R.id.et_add_bank_no, "6217");
        type(add, R.id.et_add_user_name, "张三");
        type(add, R.id.et_add_bank_phone, "13800001602");
        click(add.findViewById(R.id.btn_addbank_confrim));
        // The four-digit number is refused; the sixteen-digit one below is saved.
        assertEquals("银行卡号不正确", toast());
        type(add, R.id.et_add_bank_no, "6217000011112222");
        click(add.findViewById(R.id.btn_addbank_confrim));
        // Saving finishes the add screen, and the toast confirms it.
        awaitThat("card saved", add::isFinishing);
        assertEquals("保存成功", toast());
        click(cards.findViewById(R.id.btn_addbank));
        AddBankCardActivity second = start(AddBankCardActivity.class, next(cards, AddBankCardActivity.class));
        type(second, R.id.et_add_bank_name, "工商银行");
        type(second, R.id.et_add_bank_no, "6222000033334444");
        type(second, R.id.et_add_user_name, "张三");
        type(second, R.id.et_add_bank_phone, "13800001602");
        click(second.findViewById(R.id.btn_addbank_confrim));
        awaitThat("second card saved", second::isFinishing);

        // A new list screen, started with the same pick intent, loads both saved cards.
        BankCardActivity list = start(BankCardActivity.class, new Intent(pickCard));
        RecyclerView rv = list.findViewById(R.id.rv_bank);
        // The adapter count alone is not enough; the click below needs laid-out child views.
        awaitThat("two cards listed", () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        click(rv.getChildAt(0));
        // Tapping a row on the pick screen sets result code 200, which is then delivered to
        // withdraw.
        assertEquals(200, shadowOf(list).getResultCode());
        shadowOf(withdraw).receiveResult(pickCard, 200, shadowOf(list).getResultIntent());
        // The label is the bank name and the last four digits of the first card added:
        // 6217000011112222 gives 2222.
        assertEquals("建设银行(2222)", ((TextView) withdraw.findViewById(R.id.tv_bank_info)).getText().toString());

        type(withdraw, R.id.et_tixian_price, "60");
        click(withdraw.findViewById(R.id.withdraw_btn));
        // 60 is more than the 50.00 balance, so it is refused.
        assertEquals("提现金额大于账户余额", toast());
        type(withdraw, R.id.et_tixian_price, "20");
        click(withdraw.findViewById(R.id.withdraw_btn));
        // The backend balance drops by the amount: 50.00 − 20 = 30.00.
        awaitThat("withdrawn", () -> "30.00".equals(u.get("money")));
        awaitThat("success screen", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        next(withdraw, TxSuccessActivity.class);

        // The wallet screen is still open; its bill lists the withdrawal as the only row, −20.00.
        click(w.findViewById(R.id.ll_bill));
        BillActivity bill = start(BillActivity.class, next(w, BillActivity.class));
        RecyclerView rows = bill.findViewById(R.id.rv_bill);
        awaitThat("bill listed", () -> rows.getChildCount() == 1);
        assertEquals("-20.00", ((TextView) rows.getChildAt(0).findViewById(R.id.bill_money_tv)).getText().toString());
    }

    /**
     * One user's certificate fee and another user's purchase each stay unpaid until markPaid.
     */
    @Test
    public void aCertificateFeeAndABoughtCertificateStayUnpaidUntilPaid() throws Exception {
        String token = (String) login("13800001603").get("token");
        // The certificate application is posted straight to the backend; its data.order_code is
        // the fee order to pay.
        String fee = post("api/News_identifiation/apply_new_cert_up", "token", token, "title", "晨光", "zp_type", "1", "typeids", "1",
                "year", "1", "owner", "张三", "url", "/uploads/1.png", "cover", "/uploads/1.png").getAsJsonObject("data").get("order_code").getAsString();
        // PayActivity is started as the calling screen would start it, with order_code, money and
        // inType naming that screen.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("order_code", fee).putExtra("money", "100.00").putExtra("inType", "ZPBQActivity"));
        click(pay.findViewById(R.id.pay_btn));
        awaitThat("fee unpaid", () -> "未支付".equals(toast()));
        ShoproRoutes.markPaid(fee);
        click(pay.findViewById(R.id.pay_btn));
        awaitThat("fee paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PaySuccessActivity.class);
        // The first user puts work 1 up for sale at 500.00; the answer's code must be 1.
        assertEquals(1, post("api/News_identifiation/apply_sell", "token", token, "id", "1", "sell_money", "500.00").get("code").getAsInt());

        // A second login makes the buyer a different user from the seller.
        login("13800001604");
        // The buy intent carries zs_id and no order_code, and the order then found in payOrders
        // has a key starting with GM.
        PayActivity buy = start(PayActivity.class, new Intent().putExtra("zs_id", "1").putExtra("money", "500.00").putExtra("inType", "SellDetailsActivity"));
        click(buy.findViewById(R.id.pay_btn));
        awaitThat("purchase ordered, unpaid", () -> ShoproRoutes.payOrders.keySet().stream().anyMatch(k -> k.startsWith("GM")));
        assertEquals("未支付", toast());
        // Marking that GM order paid sets the first work's sell_status to "3".
        ShoproRoutes.markPaid(ShoproRoutes.payOrders.keySet().stream().filter(k -> k.startsWith("GM")).findFirst().get());
        assertEquals("3", CertRoutes.works.get(0).get("sell_status"));
    }
}
