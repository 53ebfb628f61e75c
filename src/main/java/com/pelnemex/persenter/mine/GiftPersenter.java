/*
 * Presenter for the gift and shipping-address requests. Each public method builds one request from
 * HttpManager.getTestApi(), composes RxUtils.rxScheduler(), and subscribes a CommonSubscriber
 * around mView whose onNext passes the bean to one view callback. The subscriber returned by
 * subscribeWith is passed to addSubscribe. All methods except getgiftData also override onError to
 * run the base handler and then log under a per-request tag. No state is shared between calls.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.GiftContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.AddressListBean;
import com.pelnemex.model.bean.CityBean;
import com.pelnemex.model.bean.GiftBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UpAddressBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class GiftPersenter extends BasePersenter<GiftContract.View> implements GiftContract.Persenter {


    /**
     * The presenter method calls the API's getGiftlData and sends the GiftBean to giftDataReturn.
     * Without an onError override, errors reach only CommonSubscriber.
     */
    @Override
    public void getgiftData(String userid) {
        addSubscribe(HttpManager.getTestApi()
                .getGiftlData(userid)
                .compose(RxUtils.<GiftBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<GiftBean>(mView) {
                    @Override
                    public void onNext(GiftBean giftBean) {
                        mView.giftDataReturn(giftBean);
                    }

                })
        );
    }

    /**
     * userid, productid, p_id and token are forwarded in exactly this order. All four are Strings,
     * so the compiler cannot catch a swapped pair.
     */
    @Override
    public void getgiftChange(String userid, String productid, String p_id, String token) {
        addSubscribe(HttpManager.getTestApi()
                .getgiftChange(userid,productid,p_id,token)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getgiftChange(bean);
                    }

                    // super.onError must stay first so the base subscriber still sees the failure.
                    // The log line only adds a trace, and it shows a null message as "null".
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("兑换商品", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Sends userid and delivers the AddressListBean to the view's getaddressList.
     */
    @Override
    public void getaddressList(String userid) {
        addSubscribe(HttpManager.getTestApi()
                .getaddressList(userid)
                .compose(RxUtils.<AddressListBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<AddressListBean>(mView) {
                    @Override
                    public void onNext(AddressListBean bean) {
                        mView.getaddressList(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("地址列表", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Fourteen String parameters are passed positionally, from userid through address, in the same
     * order the API's getupAddress receives them. Adding or reordering a field means changing both
     * lists together, because a mismatch still compiles.
     */
    @Override
    public void getupAddress(String userid, String addressid, String name, String usernumber, String
            provinceid, String cityid, String areasid, String tree, String introduce, String yzbm, String
            def, String loginname, String token, String address) {
        addSubscribe(HttpManager.getTestApi()
                .getupAddress(userid,addressid,name,usernumber,provinceid,cityid,areasid,tree,introduce,yzbm,def,loginname,token,address)
                .compose(RxUtils.<UpAddressBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<UpAddressBean>(mView) {
                    @Override
                    public void onNext(UpAddressBean bean) {
                        mView.getupAddress(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("地址列表新增/修改", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * userid and addressid are forwarded in that order; the RestultBean goes to getdeleteAddress.
     */
    @Override
    public void getdeleteAddress(String userid, String addressid) {
        addSubscribe(HttpManager.getTestApi()
                .getdeleteAddress(userid,addressid)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean bean) {
                        mView.getdeleteAddress(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("删除地址", "onError: "+throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Only provinceid is sent, and the resulting CityBean reaches the view's getcityList.
     */
    @Override
    public void getcityList(String provinceid) {
        addSubscribe(HttpManager.getTestApi()
                .getcityList(provinceid)
                .compose(RxUtils.<CityBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<CityBean>(mView) {
                    @Override
                    public void onNext(CityBean bean) {
                        mView.getcityList(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.i("省市区", "onError: "+throwable.getMessage());
                    }
                })
        );
    }
}
