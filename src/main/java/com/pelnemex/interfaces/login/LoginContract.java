/*
 * Login contract. Both presenter calls take a phone and a code. The view has loginReturn for a
 * RestultBean and bntLoginString for a UserEntity, so the two results arrive through different
 * callbacks.
 */
package com.pelnemex.interfaces.login;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UserEntity;

public interface LoginContract {
    interface Persenter extends IPersenter<View>{
        /*登录点击*/
        void bntLogin(String phone,String code);
        /*发送短信验证码*/
        void login(String phone,String code);
    }
    interface View extends IBaseView{
        void loginReturn(RestultBean result);
        void bntLoginString(UserEntity result);
    }
}
