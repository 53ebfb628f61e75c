/*
 * Presenter for the message-list requests. Each of its three methods builds one request from
 * HttpManager.getTestApi(), composes RxUtils.rxScheduler(), and subscribes a CommonSubscriber
 * around mView that forwards the bean to the view method of the same name. On failure it runs the
 * base handler and then logs. Each subscriber goes to addSubscribe, and no state is kept between
 * calls.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.MessageContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.MessageListBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class MessagePersenter extends BasePersenter<MessageContract.View> implements MessageContract.Persenter {

    /**
     * Sends userid and delivers the MessageListBean to the view's getMessageList.
     */
    @Override
    public void getMessageList(String userid) {
        addSubscribe(HttpManager.getTestApi()
                .getMessageList(userid)
                .compose(RxUtils.<MessageListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<MessageListBean>(mView) {
                    @Override
                    public void onNext(MessageListBean bean) {
                        mView.getMessageList(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("我的回话列表", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Only auth_tag is sent, with no userid. The RestultBean returns through getdeleteMessage.
     */
    @Override
    public void getdeleteMessage(String auth_tag) {
        addSubscribe(HttpManager.getTestApi()
                .getdeleteMessage(auth_tag)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getdeleteMessage(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("删除回话消息", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * userid and auth_tag are forwarded in that order; swapping these two Strings compiles but
     * sends wrong values.
     */
    @Override
    public void getsingleToRead(String userid, String auth_tag) {
        addSubscribe(HttpManager.getTestApi()
                .getsingleToRead(userid,auth_tag)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getsingleToRead(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs before the log so CommonSubscriber's handling is
                        // kept. A null message is logged as "null".
                        super.onError(throwable);
                        Log.i("单聊消息设置为已读", "onError: "+throwable.getMessage());
                    }
                })
        );
    }
}
