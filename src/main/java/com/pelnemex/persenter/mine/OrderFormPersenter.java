/*
 * Presenter that loads the user's order data for userId, with no token, and hands the
 * OrderFormBean to mView.mineorderReturn through the usual getTestApi, rxScheduler and
 * addSubscribe chain.
 */
package com.pelnemex.persenter.mine;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.OrderFormContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.OrderFormBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 *  我的订单api
 */
public class OrderFormPersenter extends BasePersenter<OrderFormContract.View> implements OrderFormContract.Persenter{
    @Override
    public void getorderData(String userId) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getorderData(userId)
                .compose(RxUtils.<OrderFormBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<OrderFormBean>(mView){
                    // Only onNext is overridden, so failures are left entirely to
                    // CommonSubscriber's default onError, with no local log line.
                    @Override
                    public void onNext(OrderFormBean entity) {
                        mView.mineorderReturn(entity);
                    }
                });
        addSubscribe(disposable);
    }
}
