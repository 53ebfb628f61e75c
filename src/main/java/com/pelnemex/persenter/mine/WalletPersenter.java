/*
 * Presenter for wallet requests: bill pages, the bank list, adding a bank entry, and an apply
 * request that carries num and bankid. Each method sends its arguments unchanged through
 * getTestApi, applies RxUtils.rxScheduler(), subscribes a CommonSubscriber tied to mView,
 * registers it with addSubscribe, and forwards the typed reply to the matching view callback.
 * Errors go through CommonSubscriber's handling first and are then logged with their message.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.WalletContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.AddBankBean;
import com.pelnemex.model.bean.BankBean;
import com.pelnemex.model.bean.BillBean;
import com.pelnemex.model.bean.TiXianBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class WalletPersenter extends BasePersenter<WalletContract.View> implements WalletContract.Persenter {


    /**
     * Sends only pagecode, with no page size; the caller chooses the page, and the presenter keeps
     * no paging state between calls.
     */
    @Override
    public void getBill(String id, String pagecode) {
        addSubscribe(HttpManager.getTestApi().getbillList(id, pagecode)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BillBean>(mView) {

                    @Override
                    public void onNext(BillBean bean) {
                        mView.getBill(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("我的账单", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Fetches the bank entries for id as a BankBean and passes it to mView.getBank.
     */
    @Override
    public void getBank(String id) {
        addSubscribe(HttpManager.getTestApi().getbankList(id)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BankBean>(mView) {

                    @Override
                    public void onNext(BankBean bean) {
                        mView.getBank(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("我的银行卡", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Sends id followed by code, name, numb, nid and phone. All are Strings, so a swapped argument
     * compiles without warning and sends the wrong field.
     */
    @Override
    public void getaddBank(String id, String code, String name, String numb, String nid, String phone) {
        addSubscribe(HttpManager.getTestApi().getaddBank(id, code, name, numb, nid, phone)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<AddBankBean>(mView) {

                    @Override
                    public void onNext(AddBankBean bean) {
                        mView.getAddBank(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.i("银行卡新增", "onError: " + t.getMessage());
                    }
                }));
    }

    /**
     * Sends num as a String, so the amount's format is whatever the caller built. The TiXianBean
     * reply goes to mView.getapplyTx.
     */
    @Override
    public void getapplyTx(String id, String num, String bankid) {
        addSubscribe(HttpManager.getTestApi().getapplyTx(id, num, bankid)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<TiXianBean>(mView) {

                    @Override
                    public void onNext(TiXianBean bean) {
                        mView.getapplyTx(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before logging; a null message is logged as onError:
                        // null.
                        super.onError(t);
                        Log.i("申请提现", "onError: " + t.getMessage());
                    }
                }));
    }
}
