/*
 * Presenter for the certification forms: one method per kind of application submits its fields,
 * isCertified reads the current state, and getCaptcha sends a phone number with a code. Each
 * method builds the same chain: HttpManager.getTestApi(), RxUtils.rxScheduler(), then a
 * CommonSubscriber tied to mView. It registers the Disposable through addSubscribe and answers
 * through one named mView callback. Nothing here checks the fields, so empty or null strings reach
 * the API call as given.
 */
package com.pelnemex.persenter.mine;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.RenZhengContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

import io.reactivex.disposables.Disposable;

public class RenZhengPersenter extends BasePersenter<RenZhengContract.View> implements RenZhengContract.Persenter{
    /**
     * Thirteen strings are forwarded in their arriving order to getpersonal. Because they all
     * share one type, a swapped pair such as tell and yhk compiles and sends the wrong field. Only
     * this form carries address and the two extra parameters.
     */
    @Override
    public void getPersonal(String userId, String userToken, String username, String userCard, String tell,
                            String yhk, String yxhm, String address,String sfzTiema,String sfzGuohui,String sfzShouchi,
                            String extraParam1, String extraParam2) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getpersonal(userId,userToken ,username,userCard ,tell ,yhk ,yxhm ,address ,sfzTiema ,sfzGuohui ,sfzShouchi ,extraParam1 ,extraParam2)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getPersonal(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("个人认证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Sends the same ten fields as getMeiti and getGonghui, without the address and the extras of
     * getPersonal, to getqiye. The reply goes to mView.getQiye.
     */
    @Override
    public void getQiye(String userId, String userToken, String username, String userCard, String tell, String yhk,
                        String yxhm, String sfzTiema,String sfzGuohui,String sfzShouchi) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getqiye(userId,userToken ,username,userCard ,tell ,yhk ,yxhm ,sfzTiema ,sfzGuohui ,sfzShouchi)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getQiye(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("企业认证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Differs from getQiye only in the endpoint, getmeiti, and in the view callback, getMeiti.
     * Keep the argument order in step with that API method.
     */
    @Override
    public void getMeiti(String userId, String userToken, String username, String userCard, String tell, String yhk,
                         String yxhm, String sfzTiema, String sfzGuohui, String sfzShouchi) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getmeiti(userId,userToken ,username,userCard ,tell ,yhk ,yxhm ,sfzTiema ,sfzGuohui ,sfzShouchi)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getMeiti(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("媒体认证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Sends the same ten fields in the same order to getgonghui and reports the RestultBean to
     * mView.getGonghui.
     */
    @Override
    public void getGonghui(String userId, String userToken, String username, String userCard, String tell, String yhk,
                           String yxhm, String sfzTiema, String sfzGuohui, String sfzShouchi) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getgonghui(userId,userToken ,username,userCard ,tell ,yhk ,yxhm ,sfzTiema ,sfzGuohui ,sfzShouchi)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getGonghui(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("工会会员认证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Reads the certification state with the same getisRenzheng request, delivered here to
     * mView.isCertified. It shares no state with the submit methods, so it can be called before or
     * after a submission.
     */
    @Override
    public void isCertified(String userId, String userToken) {
        Disposable disposable = HttpManager
                .getTestApi()
                .getisRenzheng(userId,userToken)
                .compose(RxUtils.<RenZhengBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RenZhengBean>(mView){
                    @Override
                    public void onNext(RenZhengBean entity) {
                        mView.isCertified(entity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("工会会员认证", "onError: "+e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }


    /**
     * Passes tell and code to the API's login call and forwards its RestultBean to
     * mView.getCaptcha, so the view sees this answer only as the captcha callback.
     */
    @Override
    public void getCaptcha(String tell, String code) {
        Disposable disposable = HttpManager
                .getTestApi()
                .login(tell,code)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView){
                    @Override
                    public void onNext(RestultBean entity) {
                        mView.getCaptcha(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs CommonSubscriber's handling first, then logs at error level with
                        // the exception message itself as the log text.
                        super.onError(e);
                        Log.e("错误：",e.getMessage());
                    }
                });
        addSubscribe(disposable);
    }

}
