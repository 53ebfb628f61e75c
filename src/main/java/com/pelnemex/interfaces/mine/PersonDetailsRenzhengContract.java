/*
 * Single-request contract: getIsRenzheng takes a user id and token, and the view receives a
 * RenZhengBean through a same-named callback.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.RenZhengBean;

public interface PersonDetailsRenzhengContract
{
    interface Persenter extends IPersenter<View>
    {
        void getIsRenzheng(String userId, String token);

    }

    interface View extends IBaseView
    {
        void getIsRenzheng(RenZhengBean bean);
    }

}
