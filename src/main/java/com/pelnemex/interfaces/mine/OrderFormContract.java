/*
 * Order form contract: getorderData takes one url string, and the view receives an OrderFormBean
 * through mineorderReturn.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.OrderFormBean;

public interface OrderFormContract {
    interface Persenter extends IPersenter<View>{
        void getorderData(String url);
    }
    interface View extends IBaseView{
        void mineorderReturn(OrderFormBean bean);
    }
}
