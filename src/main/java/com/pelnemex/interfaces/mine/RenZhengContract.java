/*
 * Pairs a presenter with its view: each request on Persenter has a same-named callback on View
 * that receives the parsed result. getPersonal, getQiye, getMeiti and getGonghui share the same
 * identity fields, with getPersonal adding address and two extra parameters.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;

public interface RenZhengContract
{
    interface Persenter extends IPersenter<View>
    {
        /**
         * All arguments are Strings in a fixed order, so a swapped pair still compiles; callers
         * must keep this order.
         */
        void getPersonal(String userId, String userToken, String username, String userCard, String tell,
                         String yhk, String yxhm, String address, String sfzTiema, String sfzGuohui, String sfzShouchi,
                         String extraParam1, String extraParam2);

        void getQiye(String userId, String userToken, String username, String userCard, String tell, String yhk,
                     String yxhm, String sfzTiema, String sfzGuohui, String sfzShouchi);

        void getMeiti(String userId, String userToken, String username, String userCard, String tell, String yhk,
                      String yxhm, String sfzTiema, String sfzGuohui, String sfzShouchi);

        void getGonghui(String userId, String userToken, String username, String userCard, String tell, String yhk,
                        String yxhm, String sfzTiema, String sfzGuohui, String sfzShouchi);

        /**
         * Matches View.isCertified, which receives a RenZhengBean, whereas the other callbacks
         * here receive a RestultBean.
         */
        void isCertified(String userId, String userToken);

        void getCaptcha(String tell, String code);
    }

    interface View extends IBaseView
    {
        void getPersonal(RestultBean bean);

        void getQiye(RestultBean bean);

        void getMeiti(RestultBean bean);

        void getGonghui(RestultBean bean);

        void isCertified(RenZhengBean bean);

        void getCaptcha(RestultBean bean);
    }
}
