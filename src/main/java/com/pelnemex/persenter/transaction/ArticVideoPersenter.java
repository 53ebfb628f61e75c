/*
 * Fetches four kinds of list data from HttpManager.getTestApi() and passes each response to a
 * matching ArticVideoContract.View callback through the inherited mView. Every method follows the
 * same chain: build the request, apply the RxUtils.rxScheduler() transformer, subscribe a
 * CommonSubscriber bound to mView, and register the returned subscriber with addSubscribe from
 * BasePersenter. The image and audio lists call the same getPicvoiceList endpoint and differ only
 * in the fixed second argument. On failure each override first runs CommonSubscriber's own onError
 * and then adds a log line.
 */
package com.pelnemex.persenter.transaction;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.transaction.ArticVideoContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.PicvoiceListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class ArticVideoPersenter extends BasePersenter<ArticVideoContract.View> implements ArticVideoContract.Persenter {
    /**
     * sorttype is forwarded unchanged as the first argument; the fixed "24" is all that separates
     * this request from getAudioList, which sends "25" to the same endpoint.
     */
    @Override
    public void getImageList(String sorttype) {
        addSubscribe(HttpManager.getTestApi().getPicvoiceList(sorttype, "24")
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<PicvoiceListBean>(mView) {
                    @Override
                    public void onNext(PicvoiceListBean value) {
                        mView.getImages(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so CommonSubscriber's shared error handling
                        // still happens; the log is extra, and a throwable without a message logs
                        // as "onError: null" through string concatenation.
                        super.onError(e);
                        Log.i("文章列表", "onError: " + e.getMessage());
                    }
                }));
    }

    @Override
    public void getAudioList(String sorttype) {
        // Same request as getImageList apart from "25", but the result goes to mView.getAudios, so
        // the two lists reach separate view callbacks.
        addSubscribe(HttpManager.getTestApi().getPicvoiceList(sorttype, "25")
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<PicvoiceListBean>(mView) {
                    @Override
                    public void onNext(PicvoiceListBean value) {

                        mView.getAudios(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("文章列表", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * All three values, page included, are strings forwarded in order to getVlogList, so the
     * caller does any number-to-text conversion, unlike ChanQuanPersenter.getChanQuan, which takes
     * an int page.
     */
    @Override
    public void getVlogList(String vlogtag, String sorttype, String page) {
        addSubscribe(HttpManager.getTestApi().getVlogList(vlogtag, sorttype, page)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<VlogListBean>(mView) {
                    @Override
                    public void onNext(VlogListBean value) {
                        mView.getVlog(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.i("视频列表", "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * Takes no arguments and always asks getCerttypelist for "2"; ChanQuanPersenter's method of
     * the same name sends "1" and reports through a differently named view callback.
     */
    @Override
    public void getDiscoveFenleiList() {
        addSubscribe(HttpManager.getTestApi().getCerttypelist("2")
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<FenleiMoreBean>(mView) {
                    @Override
                    public void onNext(FenleiMoreBean fenleiBean) {
                        mView.getDiscoveFenlei(fenleiBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("分类列表", "onError: " + e.getMessage());
                    }
                }));
    }
}
