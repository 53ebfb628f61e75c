/*
 * Presenter behind a large group of mine-section requests: union data, member certification,
 * certificate apply and update, works and order details, certificate management, sale listings,
 * price and year lookups, articles, videos, vlogs, background image and profile info. Every method
 * follows one pattern: it calls the matching HttpManager.getTestApi() endpoint with its arguments
 * in order, applies RxUtils.rxScheduler(), subscribes with a CommonSubscriber wrapping mView, and
 * registers that subscriber through addSubscribe. Replies reach the view only through onNext.
 * onError first runs the CommonSubscriber handling, then logs the message under a tag for that
 * request. The methods share nothing but mView, so there is no required call order, and separate
 * requests may finish in any order.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.UnionConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.OrderDetailsBean;
import com.pelnemex.model.bean.PriceBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.model.bean.YearsBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class UnionPersenter extends BasePersenter<UnionConstract.View> implements UnionConstract.Persenter {


    /**
     * Loads the data for one id and passes the UnionBean unchanged to mView.unionDataReturn.
     */
    @Override
    public void getunionData(String id) {
        addSubscribe(HttpManager.getTestApi().getunionData(id)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<UnionBean>(mView) {

                    @Override
                    public void onNext(UnionBean bean) {
                        mView.unionDataReturn(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first keeps CommonSubscriber's error handling in place;
                        // without it, only the log line would remain. A null message is logged as
                        // onError: null.
                        super.onError(t);
                        Log.i("union", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Sends the ten form values to getgonghui. The three file fields go in the order filimgone,
     * filimgthree, filimgtwo, both here and in the API call. Every parameter is a String, so a
     * swapped argument would still compile and quietly send the wrong value. The RestultBean reply
     * goes to mView.getGonghui.
     */
    @Override
    public void getGonghui(String uid, String authname, String authorimg, String company, String email, String
            filimgone, String filimgthree, String filimgtwo, String phone, String iscom) {
        addSubscribe(HttpManager.getTestApi().getgonghui(uid, authname, authorimg, company, email, filimgone, filimgthree, filimgtwo, phone, iscom)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {

                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getGonghui(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("工会会员认证", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Uses the getisRenzheng endpoint with uid and iscom, and hands the RenZhengBean to
     * mView.getIsGonghui.
     */
    @Override
    public void getisGonghui(String uid, String iscom) {
        addSubscribe(HttpManager.getTestApi().getisRenzheng(uid, iscom)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<RenZhengBean>(mView) {

                    @Override
                    public void onNext(RenZhengBean bean) {
                        mView.getIsGonghui(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("工会是否认证", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Submits fifteen String fields in one call. Because all of them are Strings, the compiler
     * cannot catch a misordered argument, so this order must stay aligned with getApplyZs in the
     * API. The ShenQingZSBean goes to mView.getApplyZhengShu.
     */
    @Override
    public void getApplyZs(String uid, String authname, String coverid, String dynastyeid, String dynastyeidname,
                           String info, String nameinfo, String nowind, String council, String avid, String avidname, String
                                   founder, String voicename, String attfree, String accid) {
        addSubscribe(HttpManager.getTestApi().getApplyZs(uid, authname, coverid, dynastyeid, dynastyeidname, info, nameinfo, nowind, council,
                avid, avidname, founder, voicename, attfree, accid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ShenQingZSBean>(mView) {

                    @Override
                    public void onNext(ShenQingZSBean bean) {
                        mView.getApplyZhengShu(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("申请证书", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Takes the same fifteen fields as getApplyZs, in the same order, plus authrsn as a sixteenth
     * and last argument. It reports a RestultBean to mView.getUpdateZs instead of a
     * ShenQingZSBean.
     */
    @Override
    public void getUpdateZs(String uid, String authname, String coverid, String dynastyeid, String
            dynastyeidname, String info, String nameinfo, String nowind, String council, String avid, String avidname,
                            String founder, String voicename, String attfree, String accid, String authrsn) {
        addSubscribe(HttpManager.getTestApi().getUpdateZs(uid, authname, coverid, dynastyeid, dynastyeidname,
                info, nameinfo, nowind, council, avid, avidname, founder, voicename, attfree, accid, authrsn)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {

                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getUpdateZs(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("更新、补发、注销、维权证书", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Fetches the list for id as a BQZPListBean for mView.getbqzpList; getbqzpDetails below takes
     * the same id plus a bcid.
     */
    @Override
    public void getbqzpList(String id) {
        addSubscribe(HttpManager.getTestApi().getbqzpList(id)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BQZPListBean>(mView) {

                    @Override
                    public void onNext(BQZPListBean bean) {
                        mView.getbqzpList(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("保全作品列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Loads one entry by id and bcid into a BQZPDetailsBean and forwards it to
     * mView.getbqzpDetails.
     */
    @Override
    public void getbqzpDetails(String id, String bcid) {
        addSubscribe(HttpManager.getTestApi().getbqzpDetails(id, bcid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BQZPDetailsBean>(mView) {

                    @Override
                    public void onNext(BQZPDetailsBean bean) {
                        mView.getbqzpDetails(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("作品详情", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Loads one order by id and oid; the OrderDetailsBean goes to mView.getorderDetails.
     */
    @Override
    public void getorderDetails(String id, String oid) {
        addSubscribe(HttpManager.getTestApi().getorderDetails(id, oid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<OrderDetailsBean>(mView) {

                    @Override
                    public void onNext(OrderDetailsBean bean) {
                        mView.getorderDetails(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("订单详情", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Requests a list filtered by type, str and authrsn exactly as given. No defaults are filled
     * in here, so an empty str is sent as an empty string.
     */
    @Override
    public void getzsManageList(String uid, String type, String str, String authrsn) {
        addSubscribe(HttpManager.getTestApi().getzsManageList(uid, type, str, authrsn)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ZsManageListBean>(mView) {

                    @Override
                    public void onNext(ZsManageListBean bean) {
                        mView.getzsManageList(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("证书管理列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Sends num and price as Strings with the other identifiers. Any numeric parsing or formatting
     * happens outside this class, and the SellListBean goes to mView.getsellList.
     */
    @Override
    public void getsellList(String uid, String bcid, String coverid, String num, String
            price, String caseid) {
        addSubscribe(HttpManager.getTestApi().getsellList(uid, bcid, coverid, num, price, caseid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<SellListBean>(mView) {

                    @Override
                    public void onNext(SellListBean bean) {
                        mView.getsellList(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("平台产权出售列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Takes no arguments, so repeated calls send identical requests. Each reply is still delivered
     * separately to mView.getpriceList.
     */
    @Override
    public void getpriceList() {
        addSubscribe(HttpManager.getTestApi().getpriceList()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<PriceBean>(mView) {

                    @Override
                    public void onNext(PriceBean bean) {
                        mView.getpriceList(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("价格列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Also takes no arguments; the YearsBean is forwarded to mView.getyearList.
     */
    @Override
    public void getyearList() {
        addSubscribe(HttpManager.getTestApi().getyearList()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<YearsBean>(mView) {

                    @Override
                    public void onNext(YearsBean bean) {
                        mView.getyearList(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("年限列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Passes eleven Strings in an order different from getsellList: authrsn and the three price
     * fields come first, then caseid, acid and type, and uid, bcid, coverid and num come last.
     * Callers must follow this signature rather than the list call's.
     */
    @Override
    public void getapplySell(String authrsn, String xsprice, String price, String zsprice, String
            caseid, String acid, String type, String uid, String bcid, String coverid, String num) {
        addSubscribe(HttpManager.getTestApi().getapplySell(authrsn, xsprice, price, zsprice, caseid, acid,
                type, uid, bcid, coverid, num)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {

                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getapplySell(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("出售证书申请 ", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * The endpoint is named getArticleList, unlike this method; the ArticListBean is forwarded to
     * mView.getArtic.
     */
    @Override
    public void getArticList(String id) {
        addSubscribe(HttpManager.getTestApi().getArticleList(id)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ArticListBean>(mView) {

                    @Override
                    public void onNext(ArticListBean bean) {
                        mView.getArtic(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("文章列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Sends pagesize and pagecode as given. The presenter keeps no page counter, so the caller
     * decides which page to request next, and each page arrives as a separate VideoListBean.
     */
    @Override
    public void getVideoList(String id, String pagesize, String pagecode) {
        addSubscribe(HttpManager.getTestApi().getVideoList(id, pagesize, pagecode)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<VideoListBean>(mView) {

                    @Override
                    public void onNext(VideoListBean bean) {
                        mView.getVideo(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("视频列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Same paging parameters as getVideoList, but it calls the getVlogList endpoint and delivers a
     * VlogListBean to mView.getVlog.
     */
    @Override
    public void getVlogList(String id, String pagesize, String pagecode) {
        addSubscribe(HttpManager.getTestApi().getVlogList(id, pagesize, pagecode)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<VlogListBean>(mView) {

                    @Override
                    public void onNext(VlogListBean bean) {
                        mView.getVlog(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("视频列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Refers to the image by url rather than by file content, together with id and muid; the
     * RestultBean reply goes to mView.getupBackground.
     */
    @Override
    public void getupBackground(String id, String url, String muid) {
        addSubscribe(HttpManager.getTestApi().getupBackground(id, url, muid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {

                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getupBackground(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("上传背景图", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Calls the getmineData endpoint with id and muid and forwards the MineBean to
     * mView.mineinfoReturn.
     */
    @Override
    public void getmineInfo(String id, String muid) {
        addSubscribe(HttpManager.getTestApi().getmineData(id, muid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MineBean>(mView) {

                    @Override
                    public void onNext(MineBean bean) {
                        mView.mineinfoReturn(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("个人信息", "onError: " + t.getMessage());
                    }
                }));
    }
}
