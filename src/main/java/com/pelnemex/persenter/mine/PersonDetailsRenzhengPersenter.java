/*
 * Presenter for a detail screen that only needs the certification state. It sends getisRenzheng
 * for userId and userToken through HttpManager.getTestApi() and RxUtils.rxScheduler(), then passes
 * the RenZhengBean to mView.getIsRenzheng.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.PersonDetailsRenzhengContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

import io.reactivex.disposables.Disposable;

public class PersonDetailsRenzhengPersenter extends BasePersenter<PersonDetailsRenzhengContract.View>
        implements PersonDetailsRenzhengContract.Persenter{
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
                        // super.onError runs first so CommonSubscriber's shared handling happens
                        // before this log line.
                        super.onError(e);
                        Log.i("是否认证", "onError: "+e.getMessage());
                    }
                });
        // The Disposable is otherwise only local, so registering it is how the base class keeps
        // hold of this request.
        addSubscribe(disposable);
    }
}
