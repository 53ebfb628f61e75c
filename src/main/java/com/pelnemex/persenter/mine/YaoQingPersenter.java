/*
 * Presenter with a single request: getAppQrcode sends the id through getTestApi, applies
 * RxUtils.rxScheduler(), registers the subscriber with addSubscribe, and passes the YaoQingBean
 * reply to mView.getAppQrcode.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.YaoQingContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.YaoQingBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class YaoQingPersenter extends BasePersenter<YaoQingContract.View> implements YaoQingContract.Persenter {

    @Override
    public void getAppQrcode(String id) {
        addSubscribe(HttpManager.getTestApi().getAppQrcode(id)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<YaoQingBean>(mView) {

                    @Override
                    public void onNext(YaoQingBean bean) {
                        mView.getAppQrcode(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base CommonSubscriber handling runs before the message is logged; a
                        // null message appears as onError: null.
                        super.onError(t);
                        Log.i("我的账单", "onError: " + t.getMessage());
                    }
                }));
    }
}
