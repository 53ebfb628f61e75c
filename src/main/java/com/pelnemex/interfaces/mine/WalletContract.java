/*
 * Wallet contract. The presenter requests the bill list, the bank list, adding a bank card and
 * applyTx. The view callbacks receive BillBean, BankBean, AddBankBean and TiXianBean, with adding
 * answered through getAddBank.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.AddBankBean;
import com.pelnemex.model.bean.BankBean;
import com.pelnemex.model.bean.BillBean;
import com.pelnemex.model.bean.TiXianBean;

public interface WalletContract
{

    interface Persenter extends IPersenter<View>
    {
        void getBill(String userId, String take);

        void getBank(String userId);

        /**
         * All card details are strings, cardNo and idCard included, and they must follow this
         * order.
         */
        void getaddBank(String userId, String name, String cardNo, String upBank, String reserveMobile, String idCard);

        /**
         * Takes tradeSn and timeStamp strings after the user id, and no amount.
         */
        void getapplyTx(String userId, String tradeSn, String timeStamp);
    }

    interface View extends IBaseView
    {
        void getBill(BillBean bean);

        void getBank(BankBean bean);

        void getAddBank(AddBankBean bean);

        void getapplyTx(TiXianBean bean);
    }
}
