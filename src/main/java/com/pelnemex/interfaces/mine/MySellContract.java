/*
 * Sell management contract. The presenter lists a user's sell items by status, mieShu and token,
 * fetches BQZP details by order id, and takes an article down. The view callbacks share these
 * names and receive ZsManageListBean, BQZPDetailsBean and NoDataBean.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.NoDataBean;
import com.pelnemex.model.bean.ZsManageListBean;

public interface MySellContract
{
    interface Persenter extends IPersenter<View>
    {
        void getMySell(String userId, String status, String mieShu, String token);

        void getbqzpDetails(String userId, String orderId);

        void getSellDown(String userId, String articleId);
    }

    interface View extends IBaseView
    {
        void getMySell(ZsManageListBean bean);

        void getbqzpDetails(BQZPDetailsBean bean);

        void getSellDown(NoDataBean bean);
    }
}
