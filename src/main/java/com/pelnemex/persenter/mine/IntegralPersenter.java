/*
 * Presenter for the points and exchange-order requests. Each public method builds one request from
 * HttpManager.getTestApi(), composes RxUtils.rxScheduler(), subscribes a CommonSubscriber around
 * mView, and passes the returned subscriber to addSubscribe. onNext forwards the bean unchanged to
 * a single view callback. All methods except getmineData override onError to run the base handler
 * first and then log.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.IntegralConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.ChangeBean;
import com.pelnemex.model.bean.ChangeDetailsBean;
import com.pelnemex.model.bean.IntegralBean;
import com.pelnemex.model.bean.MingXiBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class IntegralPersenter extends BasePersenter<IntegralConstract.View> implements IntegralConstract.Persenter {


    /**
     * The presenter method calls the API's getIntegralData and delivers the IntegralBean to
     * mineDataReturn. There is no onError override, so nothing is logged here on failure.
     */
    @Override
    public void getmineData(String userid) {
        addSubscribe(HttpManager.getTestApi()
                .getIntegralData(userid)
                .compose(RxUtils.<IntegralBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<IntegralBean>(mView) {
                    @Override
                    public void onNext(IntegralBean mineBean) {
                        mView.mineDataReturn(mineBean);
                    }

                })
        );
    }

    /**
     * userid and token are sent in that order, and the MingXiBean goes to the view's getmxList.
     */
    @Override
    public void getmxList(String userid, String token) {
        addSubscribe(HttpManager.getTestApi()
                .getmxList(userid,token)
                .compose(RxUtils.<MingXiBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<MingXiBean>(mView) {
                    @Override
                    public void onNext(MingXiBean bean) {
                        mView.getmxList(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("积分明细", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Sends userid and delivers the ChangeBean to getchangeList.
     */
    @Override
    public void getchangeList(String userid) {
        addSubscribe(HttpManager.getTestApi()
                .getchangeList(userid)
                .compose(RxUtils.<ChangeBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ChangeBean>(mView) {
                    @Override
                    public void onNext(ChangeBean changeBean) {
                        mView.getchangeList(changeBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // This failure is logged under the generic tag "TAG", unlike the other
                        // methods here, so a log filter keyed on the other tags will miss it.
                        Log.i( "TAG", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Sends orderid only and passes the ChangeDetailsBean to getchangeDetails.
     */
    @Override
    public void getchangeDetails(String orderid) {
        addSubscribe(HttpManager.getTestApi()
                .getchangeDetails(orderid)
                .compose(RxUtils.<ChangeDetailsBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ChangeDetailsBean>(mView) {
                    @Override
                    public void onNext(ChangeDetailsBean changeBean) {
                        mView.getchangeDetails(changeBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("订单详情", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Uses the same orderid input as getchangeDetails but a different call. The RestultBean
     * arrives through getorderFinish, so the two results never share a callback.
     */
    @Override
    public void getorderFinish(String orderid) {
        addSubscribe(HttpManager.getTestApi()
                .getorderFinish(orderid)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getorderFinish(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("确认收货", "onError: "+throwable.getMessage());
                    }
                })
        );
    }
}
