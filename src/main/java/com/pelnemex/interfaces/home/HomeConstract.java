/*
 * Home screen contract. The presenter fetches home data, a page of the Tjlists list and the
 * Renzheng status. The view receives IndexBean, TjlistsBean and RenZhengBean results through three
 * callbacks.
 */
package com.pelnemex.interfaces.home;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.TjlistsBean;

public interface HomeConstract
{
    interface Persenter extends IPersenter<View>
    {
        void getHomeData();

        void getHomeChine(String lam,String  log);

        /**
         * The page number is an int, unlike the string arguments used elsewhere in these
         * contracts.
         */
        void getTjlists(int page);

        void getisRenzheng(String userId, String token);
    }

    interface View extends IBaseView
    {
        void homeDataReturn(IndexBean data);

        void homeTjlistsReturn(TjlistsBean listsBean);

        void getIsRenzheng(RenZhengBean loginBean);
    }
}
