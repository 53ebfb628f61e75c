/*
 * getAppQrcode takes a user id, and its same-named view callback receives a YaoQingBean.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.YaoQingBean;

public interface YaoQingContract
{
    interface Persenter extends IPersenter<View>
    {
        void getAppQrcode(String userId);
    }

    interface View extends IBaseView
    {
        void getAppQrcode(YaoQingBean bean);
    }
}
