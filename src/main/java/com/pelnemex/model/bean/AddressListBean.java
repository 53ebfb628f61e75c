/*
 * Response holder with a code, a message and a list of address entries. There are no setters or
 * constructors, so values arrive only by reflection, and an absent key leaves an int at 0 and a
 * String or list at null.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class AddressListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the list is absent, so callers must check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String consignee;
        private String phone;
        private String province_name;
        private String city_name;
        private String area_name;
        /**
         * Numeric, unlike the name fields beside it.
         */
        private int area_id;
        private String address;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getAddress() {
            return address;
        }
    }
}
