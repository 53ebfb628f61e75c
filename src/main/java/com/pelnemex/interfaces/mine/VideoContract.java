/*
 * Video contract: getvideoData takes a user id and callId, and the view receives a
 * PersenterVideoBean through videoDataReturn.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.PersenterVideoBean;

public interface VideoContract
{
    interface Persenter extends IPersenter<View>
    {
        void getvideoData(String userId, String callId);
    }

    interface View extends IBaseView
    {
        void videoDataReturn(PersenterVideoBean bean);
    }


}
