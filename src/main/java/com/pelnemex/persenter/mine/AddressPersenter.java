/*
 * Presenter for the address, friend, group and chat requests. Each of its twelve public methods
 * builds one request from HttpManager.getTestApi(), composes RxUtils.rxScheduler(), and subscribes
 * a CommonSubscriber around mView; the subscriber returned by subscribeWith goes to addSubscribe.
 * onNext forwards the bean unchanged to a view method, which has the same name as the presenter
 * method for all but getaddressData. Every method except getaddressData also overrides onError to
 * run the base handler first and then log under its own tag. No state is kept between calls.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.AddressContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.AddressBean;
import com.pelnemex.model.bean.ChatMessageBean;
import com.pelnemex.model.bean.FirendAskBean;
import com.pelnemex.model.bean.FirendListBean;
import com.pelnemex.model.bean.GroupListBean;
import com.pelnemex.model.bean.GroupMessageBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SearchFirendBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class AddressPersenter extends BasePersenter<AddressContract.View> implements AddressContract.Persenter {

    /**
     * The bean goes to addressDataReturn. There is no onError override, so failures are handled
     * only by CommonSubscriber and nothing is logged here.
     */
    @Override
    public void getaddressData(String userid) {
        addSubscribe(HttpManager.getTestApi()
                .getaddressData(userid)
                .compose(RxUtils.<AddressBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<AddressBean>(mView) {
                    @Override
                    public void onNext(AddressBean addressBean) {
                        mView.addressDataReturn(addressBean);
                    }

                })
        );
    }

    /**
     * p_id and userid are forwarded in that order. Both are Strings, so swapping them compiles
     * silently but sends the wrong ids.
     */
    @Override
    public void getFirendList(String p_id, String userid) {
        addSubscribe(HttpManager.getTestApi()
                .getFirendList(p_id, userid)
                .compose(RxUtils.<FirendListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<FirendListBean>(mView) {
                    @Override
                    public void onNext(FirendListBean bean) {
                        mView.getFirendList(bean);
                    }

                    // Calling super.onError first keeps the base error handling. Concatenation
                    // prints a null message as "onError: null" instead of throwing.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("我的好友列表", "onError: " + throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Sends only p_id and delivers the FirendAskBean to the view's getFirendAsk.
     */
    @Override
    public void getFirendAsk(String p_id) {
        addSubscribe(HttpManager.getTestApi()
                .getFirendAsk(p_id)
                .compose(RxUtils.<FirendAskBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<FirendAskBean>(mView) {
                    @Override
                    public void onNext(FirendAskBean bean) {
                        mView.getFirendAsk(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("我的好友请求列表", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Forwards to the API method getAgressAsk with p_id then auth_tag; the RestultBean comes back
     * through the view's getAgreeAsk.
     */
    @Override
    public void getAgreeAsk(String p_id, String auth_tag) {
        addSubscribe(HttpManager.getTestApi()
                .getAgressAsk(p_id, auth_tag)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getAgreeAsk(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("同意好友请求", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * userid, q and loginname are passed positionally, so this order must match the API's
     * getSearchFirend parameters.
     */
    @Override
    public void getSearchFirend(String userid, String q, String loginname) {
        addSubscribe(HttpManager.getTestApi()
                .getSearchFirend(userid, q, loginname)
                .compose(RxUtils.<SearchFirendBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SearchFirendBean>(mView) {
                    @Override
                    public void onNext(SearchFirendBean bean) {
                        mView.getSearchFirend(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("搜索好友", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Takes the same (p_id, auth_tag) pair as getAgreeAsk but uses a separate API call and view
     * callback. This lets the view tell the two RestultBean results apart.
     */
    @Override
    public void getAddFirendAsk(String p_id, String auth_tag) {
        addSubscribe(HttpManager.getTestApi()
                .getAddFirendAsk(p_id, auth_tag)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getAddFirendAsk(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("发送好友请求", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * userid and q are forwarded as given; the GroupListBean reaches the view's getGroupList.
     */
    @Override
    public void getGroupList(String userid, String q) {
        addSubscribe(HttpManager.getTestApi()
                .getGroupList(userid, q)
                .compose(RxUtils.<GroupListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<GroupListBean>(mView) {
                    @Override
                    public void onNext(GroupListBean bean) {
                        mView.getGroupList(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("我的群聊", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Each call is its own request. Two calls in flight both end in the view's getChatMessage, in
     * whatever order they complete.
     */
    @Override
    public void getChatMessage(String userid, String friendid) {
        addSubscribe(HttpManager.getTestApi()
                .getChatMessage(userid, friendid)
                .compose(RxUtils.<ChatMessageBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ChatMessageBean>(mView) {
                    @Override
                    public void onNext(ChatMessageBean bean) {
                        mView.getChatMessage(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("与某人的聊天记录", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Mirrors getChatMessage but sends groupid instead of friendid and delivers a
     * GroupMessageBean.
     */
    @Override
    public void getGroupMessage(String userid, String groupid) {
        addSubscribe(HttpManager.getTestApi()
                .getGroupMessage(userid,groupid)
                .compose(RxUtils.<GroupMessageBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<GroupMessageBean>(mView) {
                    @Override
                    public void onNext(GroupMessageBean bean) {
                        mView.getGroupMessage(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("与某群的聊天记录", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * userid and name are sent in that order; the RestultBean goes to getcreateGroup.
     */
    @Override
    public void getcreateGroup(String userid, String name) {
        addSubscribe(HttpManager.getTestApi()
                .getcreateGroup(userid, name)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getcreateGroup(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("创建群聊", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Sends userid, then the group id, then the new name; all three are Strings, so argument order
     * is the only guard against mixing them up.
     */
    @Override
    public void getetGroupName(String userid, String id, String name) {
        addSubscribe(HttpManager.getTestApi()
                .getetGroupName(userid, id, name)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getetGroupName(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("修改群名称", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * userid and the group id are forwarded; the result reaches the view's getoutGroup, which is
     * separate from the other RestultBean callbacks.
     */
    @Override
    public void getoutGroup(String userid, String id) {
        addSubscribe(HttpManager.getTestApi()
                .getoutGroup(userid, id)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getoutGroup(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("退出群聊", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

}
