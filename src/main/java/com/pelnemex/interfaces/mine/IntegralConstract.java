/*
 * Contract whose five presenter requests each take string arguments. The view has one callback per
 * request, receiving an IntegralBean, MingXiBean, ChangeBean, ChangeDetailsBean or RestultBean.
 * getmineData answers through mineDataReturn, and the rest through same-named methods.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.ChangeBean;
import com.pelnemex.model.bean.ChangeDetailsBean;
import com.pelnemex.model.bean.IntegralBean;
import com.pelnemex.model.bean.MingXiBean;
import com.pelnemex.model.bean.RestultBean;

public interface IntegralConstract {

    interface Persenter extends IPersenter<View>{
        void getmineData(String url);
        /**
         * This is the only request here that takes a token, and it is the first argument, ahead of
         * type.
         */
        void getmxList(String token, String type);
        void getchangeList(String name);
        void getchangeDetails(String name);
        void getorderFinish(String orderId);
    }
    interface View extends IBaseView{
        void mineDataReturn(IntegralBean bean);
        void getmxList(MingXiBean bean);
        void getchangeList(ChangeBean bean);
        void getchangeDetails(ChangeDetailsBean bean);
        void getorderFinish(RestultBean bean);
    }
}
