/*
 * Serves a small-video screen with three requests: the video list for a user, a like action on a
 * video, and the details of one video. Each builds an HttpManager test-API call, runs it through
 * RxUtils.rxScheduler, subscribes with a CommonSubscriber on the view, and registers the
 * subscription with addSubscribe. Results are forwarded unchanged to the view.
 */
package com.pelnemex.persenter.video;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.video.SmallVideoConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SmallVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class SmallVideoPersenter extends BasePersenter<SmallVideoConstract.View> implements SmallVideoConstract.Persenter {
    @Override
    public void getSmallVideoData(String userID) {
        // Only the user ID is sent, and errors are left to CommonSubscriber.
        addSubscribe(HttpManager.getTestApi().getSmallVideolData(userID)
                .compose(RxUtils.<SmallVideoBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SmallVideoBean>(mView) {
                    @Override
                    public void onNext(SmallVideoBean smallVideoBean) {
                        mView.smallvideoReturn(smallVideoBean);
                    }
                }));
    }

    @Override
    public void getDianVideoData(String videoId, String userId) {
        // The argument order is video ID then user ID, as getdianVideolData takes them. Swapping
        // them would send each identifier in the other's place.
        addSubscribe(HttpManager.getTestApi().getdianVideolData(videoId, userId)
                .compose(RxUtils.<ResultEntity<LikeEntity>>rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<LikeEntity>>(mView) {
                    @Override
                    public void onNext(ResultEntity<LikeEntity> smallVideoDianBean) {
                        mView.dianvideoReturn(smallVideoDianBean);
                    }
                }));
    }

    @Override
    public void getVideoDetails(String userId, String videoId) {
        // Here the order is user ID then video ID, the reverse of the like request above.
        addSubscribe(HttpManager.getTestApi().getVideoDetails(userId, videoId)
                .compose(RxUtils.<VideoDetailsBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<VideoDetailsBean>(mView) {
                    @Override
                    public void onNext(VideoDetailsBean videoDetailsBean) {
                        mView.getVideoDetails(videoDetailsBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base error handling runs before the info-level log.
                        super.onError(t);
                        Log.i("视频详情", "onError: " + t.getMessage());
                    }
                }));
    }
}
