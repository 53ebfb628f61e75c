/*
 * Presenter with one request: it loads data for id and videoid through getTestApi, applies
 * RxUtils.rxScheduler(), registers the subscriber with addSubscribe, and forwards the
 * PersenterVideoBean to mView.videoDataReturn.
 */
package com.pelnemex.persenter.mine;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.VideoContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.PersenterVideoBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class VideoPersenter extends BasePersenter<VideoContract.View> implements VideoContract.Persenter {

    @Override
    public void getvideoData(String id, String videoid) {
        addSubscribe(HttpManager.getTestApi().getvideoData(id, videoid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<PersenterVideoBean>(mView) {

                    // onError is not overridden here, so failures get only CommonSubscriber's
                    // default handling and no log line.
                    @Override
                    public void onNext(PersenterVideoBean bean) {
                        mView.videoDataReturn(bean);
                    }
                }));
    }
}
