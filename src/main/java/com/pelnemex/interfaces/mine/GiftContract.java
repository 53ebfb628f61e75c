/*
 * Gift and delivery address contract. The presenter lists gifts, changes a gift, lists cities,
 * lists the user's addresses, and updates or deletes an address. Each request has a same-named
 * view callback, except that gift data arrives through giftDataReturn.
 */
package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.AddressListBean;
import com.pelnemex.model.bean.CityBean;
import com.pelnemex.model.bean.GiftBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UpAddressBean;

public interface GiftContract
{
    interface Persenter extends IPersenter<View>
    {
        void getgiftData(String userId);

        void getgiftChange(String userId, String giftId, String value, String site);

        void getcityList(String value);

        void getaddressList(String userId);

        /**
         * All fourteen parameters are strings. value, value1 and value2 are unnamed, and longitude
         * precedes latitude, so arguments must be passed in exactly this order.
         */
        void getupAddress(String userId, String addressId, String value, String region, String detail, String consignee, String mobile, String isDefault, String isDoor, String itemDes, String value1, String longitude, String latitude, String value2);

        void getdeleteAddress(String userId, String addressId);
    }

    interface View extends IBaseView
    {
        void giftDataReturn(GiftBean bean);

        void getgiftChange(RestultBean bean);

        void getcityList(CityBean bean);

        void getaddressList(AddressListBean bean);

        void getupAddress(UpAddressBean bean);

        void getdeleteAddress(RestultBean bean);
    }
}
