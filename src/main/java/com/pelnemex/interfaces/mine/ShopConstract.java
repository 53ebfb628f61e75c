/*
 * Shop contract: getShopList takes a url and getCanCelShop takes a user id and shop id. The view
 * gets a ShopBean through getshoplistData and a RestultBean through getcancelshop.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ShopBean;

public interface ShopConstract {

    interface Persenter extends IPersenter<View>{
        void getShopList(String url);
        void getCanCelShop(String userId,String shopId);
    }
    interface View extends IBaseView{
        void getshoplistData(ShopBean bean);
        void getcancelshop(RestultBean bean);
    }
}
