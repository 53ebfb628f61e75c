/*
 * Connects a scrolling video screen to the network layer. Each method asks HttpManager's test API
 * for one resource and passes the stream through RxUtils.rxScheduler. It then subscribes with a
 * CommonSubscriber built on the current view and hands the result to addSubscribe. A success goes
 * straight to the matching view callback. No state is kept between calls, so the three requests
 * may be issued in any order.
 */
package com.pelnemex.persenter.video;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.video.ScrollVideoConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class ScrollPersenter extends BasePersenter<ScrollVideoConstract.View> implements ScrollVideoConstract.Persenter {

    @Override
    public void getsubVideoData(String userID, String token, String channelID, int page) {

        // The page number is sent as text, so page 2 becomes "2". User ID, token and channel ID go
        // through unchanged.
        addSubscribe(HttpManager.getTestApi().getsubVideolData(userID, token, channelID, page + "")
                .compose(RxUtils.<SubVideoBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SubVideoBean>(mView) {
                    @Override
                    public void onNext(SubVideoBean subVideoBean) {
                        mView.subvideoReturn(subVideoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The inherited error handling runs first, then the message is logged at
                        // info level. A throwable with no message prints as "onError: null".
                        super.onError(t);
                        Log.i("发现", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getvideoLike(String videoId, String userId) {
        // Uses the same getdianVideolData request as the other like actions, with video ID first
        // and user ID second. There is no onError override, so failures go only to
        // CommonSubscriber's handling.
        addSubscribe(HttpManager.getTestApi().getdianVideolData(videoId, userId)
                .compose(RxUtils.<ResultEntity<LikeEntity>>rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<LikeEntity>>(mView) {
                    @Override
                    public void onNext(ResultEntity<LikeEntity> likeEntityResultEntity) {
                        mView.getvideoLike(likeEntityResultEntity);
                    }
                }));
    }

    @Override
    public void getUserData(String userID, String token) {
        // Fetches the profile with user ID and token, and hands the MineBean to the view
        // unchanged.
        addSubscribe(HttpManager.getTestApi().getmineData(userID, token)
                .compose(RxUtils.<MineBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<MineBean>(mView) {
                    @Override
                    public void onNext(MineBean mineBean) {
                        mView.getUserData(mineBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("编辑个人信息", "onError: " + t.getMessage());
                    }
                }));
    }
}
