/*
 * Backs a video feed screen with ten independent network actions: paged feed loading, collect and
 * uncollect, like, a setGuanZhu follow request, video details, search history, hot searches, a
 * getisRenzheng check and a getUpVideo request. Every method calls HttpManager's test API, passes
 * the stream through RxUtils.rxScheduler, subscribes with a CommonSubscriber bound to the view,
 * and registers the subscription through addSubscribe. A success is forwarded unchanged to its own
 * view callback. An error runs the base handler, then an info-level log under a per-action tag.
 */
package com.pelnemex.persenter.video;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.video.SubVideoConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.model.bean.UpVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class SubVideoPersenter extends BasePersenter<SubVideoConstract.View> implements SubVideoConstract.Persenter {

    @Override
    public void getsubVideoData(String userID, String token, String channelID, int page) {

        // The page is turned into a string, so page 0 is sent as "0". User ID, token and channel
        // ID are passed through as given.
        addSubscribe(HttpManager.getTestApi().getsubVideolData(userID, token, channelID, page + "")
                .compose(RxUtils.<SubVideoBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SubVideoBean>(mView) {
                    @Override
                    public void onNext(SubVideoBean subVideoBean) {
                        mView.subvideoReturn(subVideoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError keeps the shared handling. The log adds the message,
                        // printing "null" when the throwable has none.
                        super.onError(t);
                        Log.i("发现", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getvideoCollect(String uid, String videoID) {
        // Collect and uncollect both report a RestultBean but to separate callbacks, so the view
        // can tell which action finished.
        addSubscribe(HttpManager.getTestApi().getvidelCollect(uid, videoID)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean restultBean) {
                        mView.getvideoCollect(restultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("视频收藏", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getvideoUnCollect(String uid, String videoID) {
        // Unlike collect, the uncollect call adds a fixed third argument "3", sent the same on
        // every call. Changing it alters every uncollect request.
        addSubscribe(HttpManager.getTestApi().getvidelUnCollect(uid, videoID, "3")
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean restultBean) {
                        mView.getvideoUnCollect(restultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Shares its log tag with the collect path, so the log line alone does not
                        // show which of the two failed.
                        Log.i("视频收藏", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getvideoLike(String videoId, String userId) {
        // Uses the same getdianVideolData request as the other like actions, with video ID first
        // and user ID second.
        addSubscribe(HttpManager.getTestApi().getdianVideolData(videoId, userId)
                .compose(RxUtils.<ResultEntity<LikeEntity>>rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<LikeEntity>>(mView) {
                    @Override
                    public void onNext(ResultEntity<LikeEntity> likeEntityResultEntity) {
                        mView.getvideoLike(likeEntityResultEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("视频点赞", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getVideoDetails(String userId, String videoId) {
        // Takes user ID before video ID, the reverse of the like request, so callers must keep
        // that order.
        addSubscribe(HttpManager.getTestApi().getVideoDetails(userId, videoId)
                .compose(RxUtils.<VideoDetailsBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<VideoDetailsBean>(mView) {
                    @Override
                    public void onNext(VideoDetailsBean videoDetailsBean) {
                        mView.getVideoDetails(videoDetailsBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("视频详情", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getvideoGuanzhu(String userId, String targeId) {
        // targeId goes as the second argument after the caller's user ID. The answer comes back
        // wrapped in ResultEntity<FollowEntity>.
        addSubscribe(HttpManager.getTestApi().setGuanZhu(userId, targeId)
                .compose(RxUtils.<ResultEntity<FollowEntity>>rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<FollowEntity>>(mView) {
                    @Override
                    public void onNext(ResultEntity<FollowEntity> followEntityResultEntity) {
                        mView.getvideoGuanzhu(followEntityResultEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("视频关注", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getVideoSearchHis(String uid) {
        // History is keyed by user ID while hot searches use a key. Both return SearchBean but
        // reach different callbacks.
        addSubscribe(HttpManager.getTestApi().getsearchHis(uid)
                .compose(RxUtils.<SearchBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SearchBean>(mView) {
                    @Override
                    public void onNext(SearchBean searchHisBean) {
                        mView.videosearchReturn(searchHisBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("searchhis", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getVideoSearchHot(String key) {
        addSubscribe(HttpManager.getTestApi().getsearchHot(key)
                .compose(RxUtils.<SearchBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SearchBean>(mView) {
                    @Override
                    public void onNext(SearchBean searchBean) {
                        mView.videosearchHotReturn(searchBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("searchhot", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getisRenzheng(String userId, String token) {
        // Sends user ID and token, and forwards the RenZhengBean to getIsRenzheng, whose
        // capitalisation differs from this method's name.
        addSubscribe(HttpManager.getTestApi().getisRenzheng(userId, token)
                .compose(RxUtils.<RenZhengBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RenZhengBean>(mView) {
                    @Override
                    public void onNext(RenZhengBean renZhengBean) {
                        mView.getIsRenzheng(renZhengBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("是否认证", "onError: " + t.getMessage());
                    }
                }));
    }

    @Override
    public void getUpVide(String uid, String token, String userName, String content) {
        // The four strings are passed in the order uid, token, userName, content. The UpVideoBean
        // result goes to getUpVide.
        addSubscribe(HttpManager.getTestApi().getUpVideo(uid, token, userName, content)
                .compose(RxUtils.<UpVideoBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<UpVideoBean>(mView) {
                    @Override
                    public void onNext(UpVideoBean upVideoBean) {
                        mView.getUpVide(upVideoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Base handling runs first, then the message is logged under this action's
                        // tag.
                        super.onError(t);
                        Log.i("上传视频", "onError: " + t.getMessage());
                    }
                }));
    }
}
