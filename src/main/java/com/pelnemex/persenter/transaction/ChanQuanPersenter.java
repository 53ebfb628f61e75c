/*
 * Drives the ChanQuanConstract.View screen by issuing one HttpManager.getTestApi() request per
 * method and handing the decoded bean to a single view callback. Each call is built the same way:
 * the API observable is passed through RxUtils.rxScheduler(), subscribed with a CommonSubscriber
 * that is given mView, and registered through the inherited addSubscribe. Methods are independent
 * of one another; no field of this class is read or written, so they may be called in any order
 * and several may be in flight at once. Failures are sent to CommonSubscriber's onError first and
 * then logged with a tag.
 */
package com.pelnemex.persenter.transaction;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.transaction.ChanQuanConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.ChanQuanBean;
import com.pelnemex.model.bean.DiscoverBannerBean;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.QuanBaoBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.TypeBean;
import com.pelnemex.model.bean.YearMoenyBean;
import com.pelnemex.model.bean.ZWGGBean;
import com.pelnemex.model.bean.transactiontjListsBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class ChanQuanPersenter extends BasePersenter<ChanQuanConstract.View> implements ChanQuanConstract.Persenter {
    /**
     * curpage is the only int parameter and is turned into text by concatenating an empty string,
     * so page 3 is sent as "3"; the other filters pass through as given, in the order
     * getChanQuanList expects.
     */
    @Override
    public void getChanQuan(String typeid, String money, String yearlimit, String keyword, int curpage) {
        addSubscribe(HttpManager.getTestApi().getChanQuanList(typeid, money, yearlimit, keyword, curpage + "")
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ChanQuanBean>(mView) {
                    @Override
                    public void onNext(ChanQuanBean chanQuanBean) {
                        mView.getChanQuanData(chanQuanBean);
                    }

                    @Override

                    public void onError(Throwable e) {
                        // Calling super keeps the shared CommonSubscriber handling; removing it
                        // would leave only this log line on failure.
                        super.onError(e);
                        Log.i("全部产权", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * userid and userkey are forwarded as-is; whether they are valid is left to the server, and a
     * rejected request surfaces only through onError or whatever the bean carries.
     */
    @Override
    public void getQuanBao(String userid, String userkey) {
        addSubscribe(HttpManager.getTestApi().getQuanBaoData(userid, userkey)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<QuanBaoBean>(mView) {
                    @Override
                    public void onNext(QuanBaoBean quanBaoBean) {
                        mView.getQuanBaodata(quanBaoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("我的权包", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * Same credential pair shape as getQuanBao but under the memid and memkey names; the answer
     * arrives as a RenZhengBean on mView.getIsRenzheng.
     */
    @Override
    public void getisRenzheng(String memid, String memkey) {
        addSubscribe(HttpManager.getTestApi().getisRenzheng(memid, memkey)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<RenZhengBean>(mView) {
                    @Override
                    public void onNext(RenZhengBean renZhengBean) {
                        mView.getIsRenzheng(renZhengBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("用户是否认证", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * Takes no input, so repeated calls issue identical requests and each result is delivered
     * again to mView.getSel_yearmoeny.
     */
    @Override
    public void getSel_yearmoney() {
        addSubscribe(HttpManager.getTestApi().getSel_yearmoney()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<YearMoenyBean>(mView) {
                    @Override
                    public void onNext(YearMoenyBean yearMoenyBean) {
                        mView.getSel_yearmoeny(yearMoenyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("证书年限对应金额列表", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * The bean is a TypeBean delivered to mView.getTypeList; the parameter name inside onNext does
     * not change what is received.
     */
    @Override
    public void getTypeList() {
        addSubscribe(HttpManager.getTestApi().getTypeList()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<TypeBean>(mView) {
                    @Override
                    public void onNext(TypeBean yearMoenyBean) {
                        mView.getTypeList(yearMoenyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("证书年限对应金额列表", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * The request goes to getCqIndex, and its DiscoverBannerBean is what the view receives as
     * banner data.
     */
    @Override
    public void getBannerData() {
        addSubscribe(HttpManager.getTestApi().getCqIndex()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<DiscoverBannerBean>(mView) {
                    @Override
                    public void onNext(DiscoverBannerBean bannerBean) {
                        mView.getBannerData(bannerBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("首页banner数据", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * All fifteen values are strings passed positionally to getApplyZs, so the argument order must
     * match that API method exactly; swapping two of them, for example hight and width, still
     * compiles and silently sends the wrong fields.
     */
    @Override
    public void getApplyZs(String memid, String memkey, String title, String certtype, String money, String hight, String width, String unit, String sellcountry, String buyvolume, String users, String usergcd, String company, String license, String remark) {
        addSubscribe(HttpManager.getTestApi().getApplyZs(memid, memkey, title, certtype, money, hight, width, unit, sellcountry, buyvolume, users, usergcd, company, license, remark)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ShenQingZSBean>(mView) {
                    @Override
                    public void onNext(ShenQingZSBean TimeBean) {
                        mView.getApplyZhengShu(TimeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("申请证书", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * Identical to getApplyZs except for the leading id, which is forwarded first to getApplyZsUp.
     */
    @Override
    public void getApplyZsUp(String id, String memid, String memkey, String title, String certtype, String money, String hight, String width, String unit, String sellcountry, String buyvolume, String users, String usergcd, String company, String license, String remark) {

        addSubscribe(HttpManager.getTestApi().getApplyZsUp(id, memid, memkey, title, certtype, money, hight, width, unit, sellcountry, buyvolume, users, usergcd, company, license, remark)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ShenQingZSBean>(mView) {
                    @Override
                    public void onNext(ShenQingZSBean shenQingZSBean) {
                        // Both getApplyZs and getApplyZsUp report through mView.getApplyZhengShu,
                        // so the view cannot tell from the callback alone which of the two
                        // requests produced the result.
                        mView.getApplyZhengShu(shenQingZSBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("申请证书", "onError: " + e.getMessage());
                    }
                }));
    }


    /**
     * Always asks getCerttypelist for "1"; ArticVideoPersenter sends "2" to the same endpoint.
     */
    @Override
    public void getDiscoveFenleiList() {
        addSubscribe(HttpManager.getTestApi().getCerttypelist("1")
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<FenleiMoreBean>(mView) {
                    @Override
                    public void onNext(FenleiMoreBean fenleiBean) {
                        mView.getDiscoveFenleiList(fenleiBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("分类列表", "onError: " + e.getMessage());
                    }
                }));
    }
    /**
     * No parameters; the ZWGGBean from getCqNotice is handed straight to mView.getCqNotice.
     */
    @Override
    public void getCqNotice() {
        addSubscribe(HttpManager.getTestApi().getCqNotice()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ZWGGBean>(mView) {
                    @Override
                    public void onNext(ZWGGBean zwggBean) {
                        mView.getCqNotice(zwggBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("分类列表", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * No parameters; the transactiontjListsBean from getTransactiontjLists is passed on unchanged
     * to the view.
     */
    @Override
    public void getTransactiontjLists() {
        addSubscribe(HttpManager.getTestApi().getTransactiontjLists()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<transactiontjListsBean>(mView) {
                    @Override
                    public void onNext(transactiontjListsBean zwggBean) {
                        mView.getTransactiontjLists(zwggBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("分类列表", "onError: " + e.getMessage());
                    }
                }));
    }

}
