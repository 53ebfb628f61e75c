/*
 * Checks the account side of the app through its presenters against one backend: the points mall,
 * addresses, wallet, work certificates, verification and diary. Before each test the same user is
 * logged in. Several tests set score or money on that user's record through account(), then read
 * the same map to see what the backend changed. Payments have two steps. The pay presenter creates
 * an unpaid order, and ShoproRoutes.markPaid settles it, so balances and pay statuses change only
 * after markPaid.
 */
package com.pelnemex.persenter.mine;

import static org.junit.Assert.assertEquals;

import com.pelnemex.interfaces.home.PayConstract;
import com.pelnemex.interfaces.mine.GiftContract;
import com.pelnemex.interfaces.mine.IntegralConstract;
import com.pelnemex.interfaces.mine.MySellContract;
import com.pelnemex.interfaces.mine.RenZhengContract;
import com.pelnemex.interfaces.mine.TimeDimensionContract;
import com.pelnemex.interfaces.mine.UnionConstract;
import com.pelnemex.interfaces.mine.WalletContract;
import com.pelnemex.interfaces.transaction.ChanQuanConstract;
import com.pelnemex.model.bean.AddressListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.BankBean;
import com.pelnemex.model.bean.BillBean;
import com.pelnemex.model.bean.ChanQuanBean;
import com.pelnemex.model.bean.ChangeBean;
import com.pelnemex.model.bean.ChangeDetailsBean;
import com.pelnemex.model.bean.CityBean;
import com.pelnemex.model.bean.GiftBean;
import com.pelnemex.model.bean.IntegralBean;
import com.pelnemex.model.bean.MingXiBean;
import com.pelnemex.model.bean.NoDataBean;
import com.pelnemex.model.bean.PayZfbBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.TiXianBean;
import com.pelnemex.model.bean.TimeDimensionInfoBean;
import com.pelnemex.model.bean.TimeDimensionListBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.UpAddressBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.BackendTestBase;
import com.pelnemex.persenter.PayPersenter;
import com.pelnemex.persenter.transaction.ChanQuanPersenter;

import backend.ShoproRoutes;
import backend.UserRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The mall, addresses, wallet, certificates, verification and diary through their presenters. */
@RunWith(RobolectricTestRunner.class)
public class MinePresentersTest extends BackendTestBase {
    /**
     * Set by login before each test: the user id as a string, and the token that most presenter
     * calls send.
     */
    private String uid, token;

    @Before
    public void login() throws Exception {
        uid = user("13800000002");
        token = token(uid);
    }

    /**
     * Looks the user up in the server's table by the integer form of uid. Tests write score and
     * money into this map and later read the backend's changes back from it.
     */
    private Map<String, Object> account() {
        return server.users.byId.get(Integer.valueOf(uid));
    }

    /**
     * Saves one address and returns the id of the first list entry as a string. A later test shows
     * newer addresses are listed first, so this returns the right id only when it runs before any
     * other address is added.
     */
    private String addAddress(GiftPersenter p) throws Exception {
        p.getupAddress(token, "", "张三", "13800000002", "", "北京市", "", "北京市", "110101", "东城区", "1", "", "", "长安街1号");
        assertEquals(1, this.<UpAddressBean>await("getupAddress").getCode());
        p.getaddressList(token);
        return this.<AddressListBean>await("getaddressList").getData().get(0).getId() + "";
    }

    @Test
    public void redeemingAGiftTakesPointsAndMakesAnOrder() throws Exception {
        // The user starts with 500 points and the first good costs 300. One redemption leaves the
        // string "200", which is too few for a second one, so that call is refused with code 0.
        account().put("score", "500");
        GiftPersenter gift = new GiftPersenter();
        gift.attchView(view(GiftContract.View.class));
        IntegralPersenter mall = new IntegralPersenter();
        mall.attchView(view(IntegralConstract.View.class));
        mall.getmineData("1");
        List<IntegralBean.DataBeanX.DataBean> goods = this.<IntegralBean>await("mineDataReturn").getData().getData();
        assertEquals(3, goods.size());
        gift.getgiftData(goods.get(0).getId() + "");
        assertEquals(300, this.<GiftBean>await("giftDataReturn").getData().getInfo().getIntegral());
        String address = addAddress(gift);
        gift.getgiftChange(uid, "1", "", address);
        assertEquals(1, this.<RestultBean>await("getgiftChange").getCode());
        assertEquals("200", account().get("score"));
        gift.getgiftChange(uid, "1", "", address);
        RestultBean shortOfPoints = await("getgiftChange");
        assertEquals(0, shortOfPoints.getCode());
        assertEquals("积分不足", shortOfPoints.getMsg());

        // The single order starts at status 1 and reads 3 after getorderFinish. The points log
        // lists this redemption first, with type 2 and the 300 points spent.
        mall.getchangeList(uid);
        List<ChangeBean.DataBeanX.DataBean> orders = this.<ChangeBean>await("getchangeList").getData().getData();
        assertEquals(1, orders.size());
        mall.getchangeDetails(orders.get(0).getId() + "");
        ChangeDetailsBean.DataBean order = this.<ChangeDetailsBean>await("getchangeDetails").getData();
        assertEquals(1, order.getStatus());
        assertEquals("保温杯", order.getGoods().getName());
        assertEquals("张三", order.getAddress().getConsignee());
        mall.getorderFinish(orders.get(0).getId() + "");
        assertEquals(1, this.<RestultBean>await("getorderFinish").getCode());
        mall.getchangeDetails(orders.get(0).getId() + "");
        assertEquals(3, this.<ChangeDetailsBean>await("getchangeDetails").getData().getStatus());
        mall.getmxList(token, "1");
        MingXiBean.DataBeanX.DataBean line = this.<MingXiBean>await("getmxList").getData().getData().get(0);
        assertEquals(2, line.getType());
        assertEquals(300, line.getScore());
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        GiftPersenter p = new GiftPersenter();
        p.attchView(view(GiftContract.View.class));
        p.getcityList(token);
        // Province index 1, its second city and that city's first district give the area value
        // that the second address passes and that the list later returns.
        CityBean.DataBean.ProvinceDataBean province = this.<CityBean>await("getcityList").getData().getProvinceData().get(1);
        assertEquals("广东省", province.getLabel());
        assertEquals(440305, province.getCityData().get(1).getAreaData().get(0).getValue());
        String first = addAddress(p);
        // The newer address comes first in the list. Deleting the one added by addAddress leaves
        // exactly one entry.
        p.getupAddress(token, "", "李四", "13900000000", "", "广东省", "", "深圳市", "440305", "南山区", "1", "", "", "科技园2号");
        await("getupAddress");
        p.getaddressList(token);
        List<AddressListBean.DataBean> list = this.<AddressListBean>await("getaddressList").getData();
        assertEquals("李四", list.get(0).getConsignee());
        assertEquals(440305, list.get(0).getArea_id());
        p.getdeleteAddress(token, first);
        assertEquals(1, this.<RestultBean>await("getdeleteAddress").getCode());
        p.getaddressList(token);
        assertEquals(1, this.<AddressListBean>await("getaddressList").getData().size());
    }

    @Test
    public void withdrawalLowersTheBalanceAndTopUpWaitsForPayment() throws Exception {
        // The balance starts at "100.00". Withdrawing 30 leaves "70.00". A request for 80 then
        // exceeds the balance and is refused with code 0, leaving the balance unchanged.
        account().put("money", "100.00");
        WalletPersenter wallet = new WalletPersenter();
        wallet.attchView(view(WalletContract.View.class));
        // A bank card has to be added first, because getapplyTx takes the card's id from getBank.
        wallet.getaddBank(token, "", "张三", "工商银行", "6222020000000000", "13800000002");
        await("getAddBank");
        wallet.getBank(token);
        String bank = this.<BankBean>await("getBank").getData().get(0).getId() + "";
        wallet.getapplyTx(token, "30", bank);
        assertEquals(1, this.<TiXianBean>await("getapplyTx").getCode());
        assertEquals("70.00", account().get("money"));
        wallet.getapplyTx(token, "80", bank);
        TiXianBean tooMuch = await("getapplyTx");
        assertEquals(0, tooMuch.getCode());
        assertEquals("余额不足", tooMuch.getMsg());
        assertEquals("70.00", account().get("money"));

        PayPersenter pay = new PayPersenter();
        pay.attchView(view(PayConstract.View.class));
        // A top-up of 50 only creates an order with pay_status 0 and leaves the balance at
        // "70.00". Once markPaid settles that order the balance becomes "120.00" (70.00 + 50).
        pay.getzfbPayWallet(token, "50", "alipay");
        assertEquals(0, this.<PayZfbBean>await("getzfbPayWallet").getData().getPay_status());
        assertEquals("70.00", account().get("money"));
        // Takes the first pending order whose number starts with "CZ". This test creates exactly
        // one top-up, so that order is the top-up.
        ShoproRoutes.markPaid(ShoproRoutes.payOrders.keySet().stream().filter(sn -> sn.startsWith("CZ")).findFirst().get());
        assertEquals("120.00", account().get("money"));
        // The bill lists the newest movement first: the top-up as "+50.00", then the withdrawal as
        // "-30.00".
        wallet.getBill(token, "money");
        List<BillBean.DataBeanX.DataBean> bill = this.<BillBean>await("getBill").getData().getData();
        assertEquals("+50.00", bill.get(0).getMoney());
        assertEquals("-30.00", bill.get(1).getMoney());
    }

    @Test
    public void appliedWorkIsPaidSoldAndProtected() throws Exception {
        ChanQuanPersenter cert = new ChanQuanPersenter();
        cert.attchView(view(ChanQuanConstract.View.class));
        // The application's last argument "260" comes back as the order amount "260.00". The order
        // code and amount are passed on unchanged to the payment call.
        cert.getApplyZs(token, "山水图", "水墨画", "2", "张三", "张三", "北京", "2024-01-01", "", "原创", "1", "1", "1", "3年", "260");
        ShenQingZSBean.DataBean applied = this.<ShenQingZSBean>await("getApplyZhengShu").getData();
        assertEquals("260.00", applied.getMoney());
        PayPersenter pay = new PayPersenter();
        pay.attchView(view(PayConstract.View.class));
        // Paying before markPaid reports pay_status 0, and the same call after markPaid reports 1,
        // so the status comes from the order's state, not from the call.
        pay.getZfbPay(token, applied.getOrder_code(), applied.getMoney(), "alipay");
        assertEquals(0, this.<PayZfbBean>await("getZfbPayZs").getData().getPay_status());
        ShoproRoutes.markPaid(applied.getOrder_code());
        pay.getZfbPay(token, applied.getOrder_code(), applied.getMoney(), "alipay");
        assertEquals(1, this.<PayZfbBean>await("getZfbPayZs").getData().getPay_status());

        UnionPersenter works = new UnionPersenter();
        works.attchView(view(UnionConstract.View.class));
        // The paid application now appears as a work. Its id is reused for the detail, sale,
        // withdrawal and update calls below.
        works.getbqzpList(token);
        String id = this.<BQZPListBean>await("getbqzpList").getData().get(0).getId() + "";
        works.getbqzpDetails(token, id);
        BQZPDetailsBean.DataBean work = this.<BQZPDetailsBean>await("getbqzpDetails").getData();
        assertEquals("1", work.getStatus());
        assertEquals("美术", work.getTypelist().get(0).getName());
        // Listing the work for sale at "500" puts it in the trade list with sell_money "500.00".
        // One filtered sell-list query finds it, and a query with other filters finds nothing.
        works.getapplySell(token, id, "山水图", "水墨画", "2", "张三", "张三", "北京", "2024-01-01", "原创", "500");
        assertEquals(1, this.<RestultBean>await("getapplySell").getCode());
        cert.getChanQuan(token, "", "", "3", 1);
        assertEquals("500.00", this.<ChanQuanBean>await("getChanQuanData").getData().getData().get(0).getSell_money());
        works.getsellList(token, "2", "1", "2", "2", "山水");
        assertEquals(1, this.<SellListBean>await("getsellList").getData().getData().size());
        works.getsellList(token, "5", "", "", "1", "");
        assertEquals(0, this.<SellListBean>await("getsellList").getData().getData().size());

        MySellPersenter mySell = new MySellPersenter();
        mySell.attchView(view(MySellContract.View.class));
        // After taking the work off sale through MySellPersenter, getMySell with these arguments
        // returns one entry.
        mySell.getSellDown(token, id);
        assertEquals(1, this.<NoDataBean>await("getSellDown").getCode());
        mySell.getMySell(token, "6", "2", "");
        assertEquals(1, this.<ZsManageListBean>await("getMySell").getData().getData().size());

        // getUpdateZs files a request against the work. The management list returns that request
        // with the work's title and status "0".
        works.getUpdateZs(token, "5", "山水图", id, "水墨画", "2", "张三", "张三", "北京", "2024-01-01", "", "原创", "1", "被他人盗用", "", "");
        assertEquals(1, this.<RestultBean>await("getUpdateZs").getCode());
        works.getzsManageList(token, "5", "", "0");
        ZsManageListBean.DataBeanX.DataBean request = this.<ZsManageListBean>await("getzsManageList").getData().getData().get(0);
        assertEquals("山水图", request.getTitle());
        assertEquals("0", request.getStatus());
    }

    @Test
    public void verificationIsStoredOnceApplied() throws Exception {
        RenZhengPersenter p = new RenZhengPersenter();
        p.attchView(view(RenZhengContract.View.class));
        // Before any application, isCertified answers code 2. getCaptcha must run before
        // getPersonal, because the texted code is read from smsCodes. After that, isCertified
        // answers 1 with the stored card number.
        p.isCertified(token, "1");
        assertEquals(2, this.<RenZhengBean>await("isCertified").getCode());
        p.getCaptcha("13800000002", "mobilelogin");
        await("getCaptcha");
        p.getPersonal(token, "1", "张三", "110101199001011234", "13800000002", "ZmFjZQ==", "c2lkZQ==", "1", UserRoutes.smsCodes.get("13800000002"), "a@b.cn", "北京市", "长安街1号", "");
        assertEquals(1, this.<RestultBean>await("getPersonal").getCode());
        p.isCertified(token, "1");
        RenZhengBean personal = await("isCertified");
        assertEquals(1, personal.getCode());
        assertEquals("110101199001011234", personal.getData().get(0).getCardno());

        UnionPersenter union = new UnionPersenter();
        union.attchView(view(UnionConstract.View.class));
        union.getunionData("1");
        List<UnionBean.DataBean> kinds = this.<UnionBean>await("unionDataReturn").getData();
        // The ids of the first and third union kinds are joined with a comma. The membership read
        // back through getisGonghui holds their tags.
        p.getGonghui(token, "4", "张三", "110101199001011234", "13800000002", kinds.get(0).getId() + "," + kinds.get(2).getId(), "", "", "", "");
        assertEquals(1, this.<RestultBean>await("getGonghui").getCode());
        union.getisGonghui(token, "2");
        List<RenZhengBean.DataBean.TagTextBean> tags = this.<RenZhengBean>await("getIsGonghui").getData().get(0).getTag_text();
        assertEquals("音乐家协会", tags.get(1).getName());
    }

    @Test
    public void diaryListsEntriesByDay() throws Exception {
        TimeDimensionPersenter p = new TimeDimensionPersenter();
        p.attchView(view(TimeDimensionContract.View.class));
        // Each entry takes a title, a day, text and picture paths joined by commas. The two paths
        // here come back as a picdata list of size 2.
        p.getDimensionAdd(token, "春游", "2024-05-01", "公园", "/uploads/1.png,/uploads/2.png");
        assertEquals(1, this.<TimeDimensionListBean>await("getDimensionAdd").getCode());
        p.getDimensionAdd(token, "读书", "2024-05-02", "一本书", "");
        await("getDimensionAdd");
        // With no day given, the entry added last is listed first. Naming the first entry's day
        // returns only that entry.
        p.getDimensionList(token, "1", "");
        assertEquals("读书", this.<TimeDimensionListBean>await("getDimensionList").getData().getData().get(0).getTitle());
        p.getDimensionList(token, "1", "2024-05-01");
        List<TimeDimensionListBean.DataDTO.DataDTO1> day = this.<TimeDimensionListBean>await("getDimensionList").getData().getData();
        assertEquals(1, day.size());
        p.getDimensionInfo(token, day.get(0).getId() + "");
        assertEquals(2, this.<TimeDimensionInfoBean>await("getDimensionInfo").getData().getPicdata().size());
    }
}
