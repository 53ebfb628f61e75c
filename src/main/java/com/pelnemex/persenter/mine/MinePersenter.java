/*
 * Presenter for the user's own profile area, where each public method sends one request and
 * delivers the answer to the view. Each request goes through HttpManager.getTestApi() and
 * RxUtils.rxScheduler(), then is subscribed with a CommonSubscriber built around the shared mView.
 * A successful response goes to one matching mView callback, and a failure first runs
 * CommonSubscriber's own onError and is then logged. Every method hands the Disposable from
 * subscribeWith to addSubscribe in BasePersenter. The methods share no state with each other, so
 * they can be called in any order, and results arrive only through the view, never as return
 * values.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.MineContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 我的 api
 */
public class MinePersenter extends BasePersenter<MineContract.View>  implements MineContract.Persenter{
    /**
     * Requests the profile data for userId with userToken and delivers the MineBean to
     * mView.mineDataReturn. Nothing comes back to the caller, so the view has to wait for that
     * callback.
     */
    @Override
    public void getmineData(String userId,String userToken) {
        // subscribeWith returns the subscriber itself, which is why it can be held as a Disposable
        // here. The explicit type argument on rxScheduler keeps the MineBean type through compose,
        // so onNext receives a typed bean.
        Disposable disposable = HttpManager
                .getTestApi()
                .getmineData(userId,userToken)
                .compose(RxUtils.<MineBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<MineBean>(mView){
                    @Override
                    public void onNext(MineBean entity) {
                        mView.mineDataReturn(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The super call runs first so CommonSubscriber's shared error handling
                        // still applies. The log line only adds a local trace, and string
                        // concatenation prints "null" when the exception carries no message.
                        super.onError(e);
                        Log.i("编辑个人信息", "onError: "+e.getMessage());
                    }
                });
        // The Disposable lives only in a local variable, so this hand-off to addSubscribe is the
        // base class's only handle on the running request.
        addSubscribe(disposable);
    }

    /**
     * Uses the same bean type, CollectListBean, as gethistoryList but reports through a different
     * callback, getCollectListData, so the view can tell the two lists apart.
     */
    @Override
    public void getCollectList(String userId,String userToken) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getCollectList(userId,userToken)
                .compose(RxUtils.<CollectListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<CollectListBean>(mView){
                    @Override
                    public void onNext(CollectListBean entity) {
                        mView.getCollectListData(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("我的收藏", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Forwards the uri string unchanged to getupheadurl together with the user's id and token.
     * This method reads no file itself, and the ImageBean answer goes to mView.getupheadurl.
     */
    @Override
    public void getupheadurl(String userId, String uesrToken, String uri) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getupheadurl(userId, uesrToken, uri)
                .compose(RxUtils.<ImageBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ImageBean>(mView){
                    @Override
                    public void onNext(ImageBean entity) {
                        mView.getupheadurl(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("上传头像", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Forwards all seven profile fields to getupinfo in exactly this order. Because every
     * parameter is a String, a swapped pair here or in a caller compiles without complaint and
     * sends the wrong field.
     */
    @Override
    public void getupinfo(String userId, String uesrToken, String nickName, String imageurl, String birthday, String signature, String gender) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getupinfo(userId, uesrToken, nickName, imageurl, birthday, signature, gender)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getupinfo(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("修改个人信息", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Unlike most requests here, this one takes only userId and the item id, with no token. The
     * RestultBean reply is passed to mView.getcancelFav.
     */
    @Override
    public void getcancelFav(String userId, String id) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getcancelFav(userId,id)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getcancelFav(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("取消收藏、删除历史", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Parses the reply as CollectListBean, the same type getCollectList uses, but hands it to
     * mView.gethistoryList.
     */
    @Override
    public void gethistoryList(String userId, String userToken) {
        Disposable disposable = HttpManager
                .getTestApi()
                .gethistoryList(userId, userToken)
                .compose(RxUtils.<CollectListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<CollectListBean>(mView){
                    @Override
                    public void onNext(CollectListBean entity) {
                        mView.gethistoryList(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("我的历史", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Loads the BookBean list for the user. Nothing here reloads it after getcancelBook, so a view
     * that wants fresh data must call this method again.
     */
    @Override
    public void getbookList(String userId, String userToken) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getbookList(userId, userToken)
                .compose(RxUtils.<BookBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<BookBean>(mView){
                    @Override
                    public void onNext(BookBean entity) {
                        mView.getbookList(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("我的书架", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Like getcancelFav, this sends only userId and id, with no token, and reports through its own
     * callback, getcancelBook.
     */
    @Override
    public void getcancelBook(String userId, String id) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getcancelBook(userId, id)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getcancelBook(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("取消收藏", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * cardImage is sent as a plain string along with the id and token. The RestultBean reply goes
     * to mView.getupCard.
     */
    @Override
    public void getupCard(String userId, String userToken, String cardImage) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getupCard(userId,userToken,cardImage)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getupCard(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("上传身份证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Asks getisRenzheng for this user's certification state and passes the RenZhengBean to
     * mView.getIsRenzheng.
     */
    @Override
    public void getIsRenzheng(String userId, String userToken) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getisRenzheng(userId,userToken)
                .compose(RxUtils.<RenZhengBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RenZhengBean>(mView){
                    @Override
                    public void onNext(RenZhengBean entity) {
                        mView.getIsRenzheng(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("是否认证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Sends the same getisRenzheng request as getIsRenzheng, and only the view callback differs,
     * getisGonghui here. The view therefore tells the two answers apart by which callback fires,
     * not by the request.
     */
    @Override
    public void getIsGonghui(String userId, String userToken) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getisRenzheng(userId,userToken)
                .compose(RxUtils.<RenZhengBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RenZhengBean>(mView){
                    @Override
                    public void onNext(RenZhengBean entity) {
                        mView.getisGonghui(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("工会是否认证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }
}
