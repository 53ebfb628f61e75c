/*
 * Presenter for another user's home page, keyed by authorId: it loads that author's articles,
 * videos and vlogs and can follow the author. Each method follows the same chain:
 * HttpManager.getTestApi(), RxUtils.rxScheduler(), then a CommonSubscriber tied to mView. It
 * registers the Disposable through addSubscribe and reports success through one mView callback.
 * Nothing orders the list requests against each other, and each updates the view only through its
 * own callback.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.OtherHomeConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 个人主页的api
 */
public class OtherHomePersenter extends BasePersenter<OtherHomeConstract.View>
        implements OtherHomeConstract.Persenter {
    /**
     * Only authorId is sent, with no paging arguments. The ArticListBean goes to mView.getArtic,
     * whose name differs from this method's.
     */
    @Override
    public void getArticList(String authorId) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getArticleList(authorId)
                .compose(RxUtils.<ArticListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ArticListBean>(mView){
                    @Override
                    public void onNext(ArticListBean entity) {
                        mView.getArtic(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("文章列表", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * start and end are forwarded unchanged as strings. This method does no parsing or range
     * check, so any bounds logic belongs to the caller.
     */
    @Override
    public void getVideoList(String authorId, String start, String end) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getVideoList(authorId,start,end)
                .compose(RxUtils.<VideoListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<VideoListBean>(mView){
                    @Override
                    public void onNext(VideoListBean entity) {
                        mView.getVideo(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("视频列表", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Mirrors getVideoList with the same start and end handling, but calls getVlogList and
     * delivers a VlogListBean to mView.getVlog.
     */
    @Override
    public void getVlogList(String authorId, String start, String end) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getVlogList(authorId,start,end)
                .compose(RxUtils.<VlogListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<VlogListBean>(mView){
                    @Override
                    public void onNext(VlogListBean entity) {
                        mView.getVlog(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("视频列表", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Following sends only the token and followedId, without any author or user id. The reply
     * comes wrapped as ResultEntity<FollowEntity>, and the nested generic is spelled out on
     * rxScheduler so compose and subscribeWith keep that full type.
     */
    @Override
    public void setGuanZhu(String userToken, String followedId) {
        Disposable disposable = HttpManager
                .getTestApi()
                .setGuanZhu(userToken,followedId)
                .compose(RxUtils.<ResultEntity<FollowEntity>>rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<FollowEntity>>(mView){
                    @Override
                    public void onNext(ResultEntity<FollowEntity> entity) {
                        mView.setGuanZhu(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("关注", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }
}
