/*
 * Presenter for the user's items offered for sale, made of three independent requests. Each
 * request follows the same chain: HttpManager.getTestApi(), RxUtils.rxScheduler(), then a
 * CommonSubscriber bound to mView, with the Disposable handed to addSubscribe. Results reach the
 * view only through the matching mView callback, never as return values. Errors pass through
 * CommonSubscriber's handling before a local log line.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.MySellContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.NoDataBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 我的出售的api
 */
public class MySellPersenter extends BasePersenter<MySellContract.View>  implements MySellContract.Persenter{
    /**
     * pageIndex and pageSize are passed as strings straight to getzsManageList, so the caller
     * formats them and nothing here checks their range. The ZsManageListBean reaches the view
     * through getMySell, even though the API method has a different name.
     */
    @Override
    public void getMySell(String userId, String userToken, String pageIndex, String pageSize) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getzsManageList(userId,userToken,pageIndex,pageSize)
                .compose(RxUtils.<ZsManageListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ZsManageListBean>(mView){
                    @Override
                    public void onNext(ZsManageListBean entity) {
                        mView.getMySell(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("我的出售", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Looks up one work by id for userId, with no token, and returns the BQZPDetailsBean through
     * mView.getbqzpDetails.
     */
    @Override
    public void getbqzpDetails(String userId, String id) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getbqzpDetails(userId,id)
                .compose(RxUtils.<BQZPDetailsBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<BQZPDetailsBean>(mView){
                    @Override
                    public void onNext(BQZPDetailsBean entity) {
                        mView.getbqzpDetails(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("作品详情", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Parses the reply as NoDataBean and passes it to mView.getSellDown. This method does not
     * reload the list, so the view calls getMySell again if it needs fresh data.
     */
    @Override
    public void getSellDown(String userId, String id) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getSellDown(userId,id)
                .compose(RxUtils.<NoDataBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<NoDataBean>(mView){
                    @Override
                    public void onNext(NoDataBean entity) {
                        mView.getSellDown(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("我的出售", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }
}
