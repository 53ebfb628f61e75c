/*
 * Fetches the welcome picture list once per getWelcomeImage call. The request from getPagePicList
 * is composed with RxUtils.rxScheduler(), its subscriber is passed to addSubscribe, and the
 * WelcomeImageBean reaches mView.getWelcomeImage.
 */
package com.pelnemex.persenter.login;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.login.WelcomeConstants;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.WelcomeImageBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class WelcomePersenter extends BasePersenter<WelcomeConstants.View> implements WelcomeConstants.Persenter{

    @Override
    public void getWelcomeImage() {
        addSubscribe(HttpManager.getTestApi()
                .getPagePicList()
                .compose(RxUtils.<WelcomeImageBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<WelcomeImageBean>(mView) {
                    @Override
                    public void onNext(WelcomeImageBean welcomeImageBean) {
                        mView.getWelcomeImage(welcomeImageBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base CommonSubscriber handling runs before the log line. Dropping
                        // this super call would leave only the log.
                        super.onError(throwable);
                        // Log.e throws on a null message
                        Log.e("错误：",String.valueOf(throwable.getMessage()));
                    }

                })
        );
    }
}
