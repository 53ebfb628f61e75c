/*
 * Loads the transaction home feed and sends like and follow actions, routing every response to a
 * TransactionContract.View callback held in the inherited mView. Each method builds a
 * HttpManager.getTestApi() request, applies RxUtils.rxScheduler(), subscribes a CommonSubscriber
 * given mView, and registers it with addSubscribe from BasePersenter. Both getHomeBean overloads
 * feed the same setHomeBean callback, while the like and follow results arrive wrapped in
 * ResultEntity.
 */
package com.pelnemex.persenter.transaction;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.transaction.TransactionContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.TransactionEntity;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class TransactionPersenter extends BasePersenter<TransactionContract.View> implements TransactionContract.Persenter {

    /**
     * lat and lon are converted with string concatenation, which uses Double.toString, so 31.2 is
     * sent as "31.2" and 120 as "120.0"; page stays an int for getHomeBean.
     */
    @Override
    public void getHomeBean(String memberid, String memberkey, int page, double lat, double lon) {
        addSubscribe(HttpManager.getTestApi().getHomeBean(memberid, memberkey, page, lat + "", lon + "")
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<TransactionEntity>(mView) {
                    @Override
                    public void onNext(TransactionEntity value) {
                        mView.setHomeBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the like and follow handlers, home feed failures are logged at
                        // error level.
                        Log.e("错误：","============================"+e.getMessage());
                    }
                }));

    }

    /**
     * Overload without coordinates that calls the three-argument getHomeBean; since both overloads
     * end in mView.setHomeBean, the view receives the same type whichever one was used.
     */
    @Override
    public void getHomeBean(String memberid, String memberkey,int page) {
        addSubscribe(HttpManager.getTestApi().getHomeBean(memberid, memberkey, page)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<TransactionEntity>(mView) {
                    @Override
                    public void onNext(TransactionEntity value) {
                        mView.setHomeBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("错误：","============================"+e.getMessage());
                    }
                }));
    }

    /**
     * memid and postid are forwarded in that order; the reply comes back as a ResultEntity
     * wrapping a LikeEntity and is handed to mView.SetDianzan unchanged.
     */
    @Override
    public void setDianzan(String memid,String postid) {
        addSubscribe(HttpManager.getTestApi().setDianzan(memid,postid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<LikeEntity>>(mView) {
                    @Override
                    public void onNext(ResultEntity<LikeEntity> entity) {
                        mView.SetDianzan(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("点赞", "onError: "+e.getMessage());
                    }
                }));
    }

    /**
     * Same shape as setDianzan but calls setGuanZhu and delivers a ResultEntity of FollowEntity to
     * mView.setGuanZhu.
     */
    @Override
    public void setGuanZhu(String memid, String postid) {
        addSubscribe(HttpManager.getTestApi().setGuanZhu(memid, postid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<FollowEntity>>(mView) {
                    @Override
                    public void onNext(ResultEntity<FollowEntity> value) {
                        mView.setGuanZhu(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("关注", "onError: "+e.getMessage());
                    }
                }));
    }
}
