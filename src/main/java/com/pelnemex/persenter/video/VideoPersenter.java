/*
 * Loads the video data with one parameterless request to HttpManager's test API. The stream runs
 * through RxUtils.rxScheduler, and the VideoBean is forwarded to the view's videoReturn callback.
 */
package com.pelnemex.persenter.video;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.video.VideoConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.VideoBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class VideoPersenter extends BasePersenter<VideoConstract.View> implements VideoConstract.Persenter {
    @Override
    public void getVideoData() {
        addSubscribe(HttpManager.getTestApi().getVideolData()
                .compose(RxUtils.<VideoBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<VideoBean>(mView) {
                    // There is no onError override, so a failed load is handled only by
                    // CommonSubscriber.
                    @Override
                    public void onNext(VideoBean videoBean) {
                        mView.videoReturn(videoBean);
                    }
                }));
    }
}
