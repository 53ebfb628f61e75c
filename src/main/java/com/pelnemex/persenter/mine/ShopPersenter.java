/*
 * Presenter for followed shops: getShopList loads the list for userId, and getCanCelShop sends a
 * cancel for one shop id. Each goes through HttpManager.getTestApi(), RxUtils.rxScheduler() and a
 * CommonSubscriber bound to mView, with the Disposable registered via addSubscribe. The two calls
 * are independent, and cancelling does not reload the list, so a view that wants fresh data calls
 * getShopList again.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.ShopConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ShopBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 关注店铺的api
 */
public class ShopPersenter extends BasePersenter<ShopConstract.View>  implements ShopConstract.Persenter{

    /**
     * Only userId is sent, with no token, and the ShopBean reply goes to mView.getshoplistData.
     */
    @Override
    public void getShopList(String userId) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getShopData(userId)
                .compose(RxUtils.<ShopBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ShopBean>(mView){
                    @Override
                    public void onNext(ShopBean entity) {
                        mView.getshoplistData(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("关注店铺", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * The API method is getCancelShop, while this override and the view callback use other
     * casings. The RestultBean reply is passed to mView.getcancelshop.
     */
    @Override
    public void getCanCelShop(String userId, String id) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getCancelShop(userId,id)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getcancelshop(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("取消关注", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }
}
