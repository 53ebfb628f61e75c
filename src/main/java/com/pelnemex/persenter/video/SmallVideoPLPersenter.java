/*
 * Requests the SmallVideoPLBean for one video ID and passes it to the view's videoPLReturn
 * callback. The stream goes through RxUtils.rxScheduler and is registered with addSubscribe.
 */
package com.pelnemex.persenter.video;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.video.SmallVideoPLConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.SmallVideoPLBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class SmallVideoPLPersenter extends BasePersenter<SmallVideoPLConstract.View> implements SmallVideoPLConstract.Persenter {
    @Override
    public void getVideoPLData(String videoID) {
        addSubscribe(HttpManager.getTestApi().getVideoPLData(videoID)
                .compose(RxUtils.<SmallVideoPLBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SmallVideoPLBean>(mView) {
                    // There is no onError override here, so failures are left entirely to
                    // CommonSubscriber.
                    @Override
                    public void onNext(SmallVideoPLBean smallVideoBean) {
                        mView.videoPLReturn(smallVideoBean);
                    }
                }));
    }
}
