/*
 * Presenter for the time-dimension screens: each of its four methods sends one request through
 * HttpManager.getTestApi(), applies the RxUtils.rxScheduler() transformer, and subscribes with a
 * CommonSubscriber built around mView, the view inherited from BasePersenter. The subscriber is
 * handed to addSubscribe, and each successful reply is forwarded unchanged to the matching
 * callback on mView. Arguments go through in the same order with no checking, so null or empty
 * strings reach the API call as given. The methods share no state other than mView, so they can be
 * called in any order.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.TimeDimensionContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.TimeDimensionInfoBean;
import com.pelnemex.model.bean.TimeDimensionListBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class TimeDimensionPersenter extends BasePersenter<TimeDimensionContract.View> implements TimeDimensionContract.Persenter {

    /**
     * Requests the dimension list for uid, version and store, and delivers the
     * TimeDimensionListBean to mView.getDimensionList; nothing is cached, so every call makes a
     * fresh request.
     */
    @Override
    public void getDimensionList(String uid, String version, String store) {
        addSubscribe(HttpManager.getTestApi().getDimensionList(uid, version, store)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<TimeDimensionListBean>(mView) {

                    @Override
                    public void onNext(TimeDimensionListBean bean) {
                        mView.getDimensionList(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so CommonSubscriber's shared error handling
                        // still happens; the log line only adds to it. If getMessage() returns
                        // null, string concatenation logs the text onError: null.
                        super.onError(t);
                        Log.i("维度列表", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Submits a new dimension. The reply is parsed as TimeDimensionListBean, the same type the
     * list call uses, and is passed to mView.getDimensionAdd.
     */
    @Override
    public void getDimensionAdd(String uid, String vid, String version, String name, String nation) {
        addSubscribe(HttpManager.getTestApi().getDimensionAdd(uid, vid, version, name, nation)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<TimeDimensionListBean>(mView) {

                    @Override
                    public void onNext(TimeDimensionListBean bean) {
                        mView.getDimensionAdd(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("维度添加", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Fetches the details of one dimension, identified by vid for user uid, as a
     * TimeDimensionInfoBean for mView.getDimensionInfo.
     */
    @Override
    public void getDimensionInfo(String uid, String vid) {
        addSubscribe(HttpManager.getTestApi().getDimensionInfo(uid, vid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<TimeDimensionInfoBean>(mView) {

                    @Override
                    public void onNext(TimeDimensionInfoBean bean) {
                        mView.getDimensionInfo(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("维度详情", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Sends id, file and url to the getupheadurl endpoint and passes the returned ImageBean to
     * mView.getupheadurl; no other state in this presenter is touched.
     */
    @Override
    public void getupheadurl(String id, String file, String url) {
        addSubscribe(HttpManager.getTestApi().getupheadurl(id, file, url)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ImageBean>(mView) {

                    @Override
                    public void onNext(ImageBean bean) {
                        mView.getupheadurl(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("上传头像", "onError: " + t.getMessage());
                    }
                }));
    }
}
