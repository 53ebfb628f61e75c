/*
 * Presenter for the home screen: each public method starts one request from
 * HttpManager.getTestApi(), composes it with RxUtils.rxScheduler(), and subscribes a
 * CommonSubscriber built around mView whose onNext passes the bean unchanged to one view callback.
 * subscribeWith returns that same subscriber, so addSubscribe receives the object for every
 * request started here. Nothing is stored between calls. onNext dereferences mView directly, so a
 * null view when a result arrives would throw.
 */
package com.pelnemex.persenter.home;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.home.HomeConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.TjlistsBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class HomePersenter extends BasePersenter<HomeConstract.View> implements HomeConstract.Persenter {

    /**
     * Results go to homeDataReturn, the same callback getHomeChine uses, so the view cannot tell
     * from the callback alone which of the two IndexBean requests answered.
     */
    @Override
    public void getHomeData() {//访问默认首页
        addSubscribe(HttpManager.getTestApi()
                .getIndexData()
                .compose(RxUtils.<IndexBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<IndexBean>(mView) {
                    @Override
                    public void onNext(IndexBean indexBean) {
                        mView.homeDataReturn(indexBean);
                    }
                })
        );
    };

    /**
     * type is forwarded unchanged to the API. Errors here and in getHomeData reach only
     * CommonSubscriber's onError, so nothing is logged locally.
     */
    @Override
    public void getTjlists(int type) {
        addSubscribe(HttpManager.getTestApi()
                .getTjlists(type)
                .compose(RxUtils.<TjlistsBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<TjlistsBean>(mView) {
                    @Override
                    public void onNext(TjlistsBean tjlistsBean) {
                        mView.homeTjlistsReturn(tjlistsBean);
                    }


                })
        );
    }


    /**
     * Sends userid then token in that order. Both are Strings, so swapping them still compiles but
     * sends the wrong values.
     */
    @Override
    public void getHomeChine(String userid, String token) {
        addSubscribe(HttpManager.getTestApi()
                .gethomeChina(userid, token)
                .compose(RxUtils.<IndexBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<IndexBean>(mView) {
                    @Override
                    public void onNext(IndexBean homeDataBean) {
                        mView.homeDataReturn(homeDataBean);
                    }
                })
        );
    }

    @Override
    public void getisRenzheng(String userid, String token) {
        addSubscribe(HttpManager.getTestApi()
                .getisRenzheng(userid, token)
                .compose(RxUtils.<RenZhengBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RenZhengBean>(mView) {
                    @Override
                    public void onNext(RenZhengBean renZhengBean) {
                        mView.getIsRenzheng(renZhengBean);
                    }

                    // Of the four methods, only this one logs failures itself.
                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first so CommonSubscriber's own handling is kept;
                        // string concatenation turns a null message into "null".
                        super.onError(throwable);
                        Log.i("查看是否认证", "onError: "+throwable.getMessage());
                    }
                })
        );
    }


}
