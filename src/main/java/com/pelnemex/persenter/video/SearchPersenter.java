/*
 * Loads data for a search screen through three independent requests: search history and search log
 * keyed by user ID, and hot searches keyed by a search key. Each request runs through
 * RxUtils.rxScheduler, is subscribed with a CommonSubscriber built on the view, and is registered
 * with addSubscribe. A response goes to its own view callback. An error is passed to the base
 * handler and then logged under a tag for that request.
 */
package com.pelnemex.persenter.video;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.video.SearchConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.ZiXunSearchBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class SearchPersenter extends BasePersenter<SearchConstract.View> implements SearchConstract.Persenter {
    @Override
    public void getVideoSearchHis(String uid) {
        // History and hot searches share the SearchBean type but arrive at different view
        // callbacks, so the view can tell the two results apart.
        addSubscribe(HttpManager.getTestApi().getsearchHis(uid)
                .compose(RxUtils.<SearchBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SearchBean>(mView) {
                    @Override
                    public void onNext(SearchBean searchHisBean) {
                        mView.videosearchReturn(searchHisBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first keeps the shared error handling. The log line only
                        // adds the message.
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
    public void getSearchLog(String uid) {
        // The log request returns a ZiXunSearchBean rather than a SearchBean and is delivered to
        // getsearchlog.
        addSubscribe(HttpManager.getTestApi().getSearchlog(uid)
                .compose(RxUtils.<ZiXunSearchBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ZiXunSearchBean>(mView) {
                    @Override
                    public void onNext(ZiXunSearchBean ziXunSearchBean) {
                        mView.getsearchlog(ziXunSearchBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("searchlog", "onError: " + t.getMessage());
                    }
                }));
    }
}
