/*
 * Payment contract. The view has a callback per request: getZfbPay pairs with getZfbPayZs,
 * getZfbPaySell with getzfbpaySell, and the others with same-named methods. Every request except
 * assuranceDate takes the user id first and the token last.
 */
package com.pelnemex.interfaces.home;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.PayZfbBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SupPayBean;

public interface PayConstract
{
    interface Persenter extends IPersenter<View>
    {
        void getZfbPay(String userId, String total_amount, String out_trade_no, String token);

        void getsupzfbPay(String userId, String articleId, String token);

        void getzfbPayWallet(String userId, String total_amount, String token);

        void getZfbPaySell(String userId, String total_amount, String sellId, String token);

        /**
         * This is the only request without a user id, and it mixes types: length is an int,
         * updocument a long and the rest strings, with the token still last.
         */
        void assuranceDate(String point, String sellOrderId, String situationId, String earnest, String result, String regionId, int length, long updocument, String token);

    }

    interface View extends IBaseView
    {
        void getZfbPayZs(PayZfbBean loginBean);

        void getsupzfbPay(SupPayBean supsetBean);

        void getzfbPayWallet(PayZfbBean loginBean);

        void getzfbpaySell(PayZfbBean loginBean);

        void assuranceDate(RestultBean loginBean);
    }
}
