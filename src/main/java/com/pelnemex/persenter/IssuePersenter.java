/*
 * Turns two View requests into HTTP calls through HttpManager.getTestApi(), composes each Flowable
 * with RxUtils.rxScheduler(), and passes the subscriber returned by subscribeWith to the inherited
 * addSubscribe. Results go straight to the inherited mView; errors go first to CommonSubscriber's
 * own onError and then to the log. Ids and page are passed on unchanged, with no checks for empty
 * or null values.
 */
package com.pelnemex.persenter;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.IssueContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.FansBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.utils.RxUtils;

public class IssuePersenter extends BasePersenter<IssueContract.View> implements IssueContract.Persenter {

    @Override
    public void setIssue(String userid, String data, String place_id , double lng,double lat) {
        // lng and lat become Strings through concatenation, using Double.toString: 116.5 becomes
        // "116.5", but 0.0005 becomes "5.0E-4" because values below 10^-3 switch to exponent form.
        addSubscribe(HttpManager.getTestApi().setIssue(userid,data,place_id,lng+"",lat+"")
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {

                    @Override
                    public void onNext(RestultBean restultBean) {
                        mView.getIssueMagess(restultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before logging, so whatever handling CommonSubscriber
                        // defines still applies; String.valueOf turns a null message into the text
                        // "null".
                        super.onError(t);
                        Log.e("错误信息",String.valueOf(t.getMessage()));
                    }


                }));
    }

    //我的关注、粉丝
    @Override
    public void getfansList(String userid, String page) {
        addSubscribe(HttpManager.getTestApi().getfansList(userid,page)
                .compose(RxUtils.<FansBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<FansBean>(mView) {

                    @Override
                    public void onNext(FansBean fansBean) {
                        // The FansBean is forwarded as is; nothing here filters or pages it
                        // further.
                        mView.getfansList(fansBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("我的关注、粉丝", "onError: "+t.getMessage());
                    }


                }));
    }
}
