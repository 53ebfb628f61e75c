/*
 * Welcome screen contract: getWelcomeImage takes no arguments and pairs with a same-named view
 * callback that receives a WelcomeImageBean.
 */
package com.pelnemex.interfaces.login;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.WelcomeImageBean;

public interface WelcomeConstants {

    interface Persenter extends IPersenter<View>{
        void getWelcomeImage();
    }
    interface View extends IBaseView{
        void getWelcomeImage(WelcomeImageBean bean);
    }
}
