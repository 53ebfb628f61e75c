/*
 * Handles the two login requests. Each sends its credentials through HttpManager.getTestApi(),
 * composes RxUtils.rxScheduler(), and subscribes a CommonSubscriber around mView that passes the
 * result to a view callback. On failure it runs the base handler and then logs the message. Each
 * subscriber goes to addSubscribe, and no state is kept between calls.
 */
package com.pelnemex.persenter.login;

import android.util.Log;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.login.LoginContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UserEntity;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class LoginPersenter extends BasePersenter<LoginContract.View> implements LoginContract.Persenter {

    /**
     * phoneNumber and verCode are sent in that order as plain Strings, so a swapped call compiles
     * but sends wrong values.
     */
    @Override
    public void login(String phoneNumber,String verCode) {
        addSubscribe(HttpManager.getTestApi()
                .login(phoneNumber,verCode)
                .compose(RxUtils.<RestultBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<RestultBean>(mView) {
                    @Override
                    public void onNext(RestultBean restultBean) {
                        mView.loginReturn(restultBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Log.e throws on a null message
                        Log.e("错误：",String.valueOf(throwable.getMessage()));
                    }

                })
        );
    }

    /**
     * Same flow as login, but it sends loginname and pwd and delivers a UserEntity to
     * bntLoginString instead of a RestultBean to loginReturn.
     */
    @Override
    public void bntLogin(String loginname, String pwd) {
        addSubscribe(HttpManager.getTestApi()
                .bntLogin(loginname,pwd)
                .compose(RxUtils.<UserEntity>rxScheduler())
                .subscribeWith(new CommonSubscriber<UserEntity>(mView) {
                    @Override
                    public void onNext(UserEntity restultBean) {
                        mView.bntLoginString(restultBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // String.valueOf turns a null message into the four-character text "null",
                        // so Log.e always receives a non-null string.
                        Log.e("错误：",String.valueOf(throwable.getMessage()));
                    }

                })
        );
    }

}
