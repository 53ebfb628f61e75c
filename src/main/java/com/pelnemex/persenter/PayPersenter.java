/*
 * Runs five requests through HttpManager.getTestApi(), each with the same chain: compose with
 * RxUtils.rxScheduler(), subscribe a CommonSubscriber bound to mView, and hand that subscriber to
 * addSubscribe. onNext forwards the decoded bean to one View callback, and onError calls the base
 * handler before logging under a per-request tag. The class declares no fields of its own, so each
 * call stands alone, and every argument is forwarded without validation.
 */
package com.pelnemex.persenter;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.home.PayConstract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.PayZfbBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SupPayBean;
import com.pelnemex.utils.RxUtils;

public class PayPersenter extends BasePersenter<PayConstract.View> implements PayConstract.Persenter {
    //证书支付
    @Override
    public void getZfbPay(String userId, String it_num, String total, String order_id) {
        // All four arguments are Strings, including total, so the caller must format the amount
        // beforehand; nothing here parses or checks it.
        addSubscribe(HttpManager.getTestApi().getZfbPay(userId,it_num,total,order_id)
                .compose(RxUtils.<PayZfbBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<PayZfbBean>(mView) {

                    @Override
                    public void onNext(PayZfbBean payZfbBean) {
                        // This result goes to getZfbPayZs, while getZfbPaySell below sends the
                        // same PayZfbBean type to getzfbpaySell, so the View tells them apart only
                        // by which callback fires.
                        mView.getZfbPayZs(payZfbBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first keeps CommonSubscriber's error handling in effect;
                        // the log line is added on top of it.
                        super.onError(t);
                        Log.i("证书支付宝支付", "onError: "+t.getMessage());
                    }


                }));
    }

    //超市支付
    @Override
    public void getsupzfbPay(String userId, String I_user_id, String vip_id) {
        // This is the only request here that returns SupPayBean instead of PayZfbBean; I_user_id
        // and vip_id are passed through alongside userId unchanged.
        addSubscribe(HttpManager.getTestApi().getsupzfbPay(userId,I_user_id,vip_id)
                .compose(RxUtils.<SupPayBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<SupPayBean>(mView) {

                    @Override
                    public void onNext(SupPayBean payZfbBean) {
                        mView.getsupzfbPay(payZfbBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("超市支付宝支付", "onError: "+t.getMessage());
                    }


                }));
    }

    //购买证书
    @Override
    public void getZfbPaySell(String userId, String vip_id, String season_time, String standard) {
        // season_time and standard are Strings, passed as given.
        addSubscribe(HttpManager.getTestApi().getZfbPaySell(userId,vip_id,season_time,standard)
                .compose(RxUtils.<PayZfbBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<PayZfbBean>(mView) {

                    @Override
                    public void onNext(PayZfbBean payZfbBean) {
                        mView.getzfbpaySell(payZfbBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("购买证书", "onError: "+t.getMessage());
                    }


                }));
    }

    //充值钱包
    @Override
    public void getzfbPayWallet(String userId, String total, String title) {
        // The override is spelled getzfbPayWallet, as PayConstract declares it, while the API
        // method is getZfbPayWallet with a capital Z; renaming either one breaks the link.
        addSubscribe(HttpManager.getTestApi().getZfbPayWallet(userId,total,title)
                .compose(RxUtils.<PayZfbBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<PayZfbBean>(mView) {

                    @Override
                    public void onNext(PayZfbBean payZfbBean) {
                        mView.getzfbPayWallet(payZfbBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("充值", "onError: "+t.getMessage());
                    }


                }));
    }

    @Override
    public void assuranceDate(String userId, String realname, String id_card, String mobile, String address, String imgs, int receipt_type, long send_time, String receipt_img) {
        // receipt_type and send_time keep their int and long types, while the other seven
        // arguments are Strings passed through unchanged.
        addSubscribe(HttpManager.getTestApi().assuranceDate(userId,realname,id_card,mobile,address,imgs,receipt_type,send_time,receipt_img)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {

                    @Override
                    public void onNext(RestultBean getAddJixuankeBean) {
                        mView.assuranceDate(getAddJixuankeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Concatenating a null message produces the text "onError: null" rather
                        // than throwing.
                        Log.i("个人信息", "onError: "+t.getMessage());
                    }


                }));
    }
}
