/*
 * Holds a status code, a message and a flat list of entries. Each entry pairs an integer
 * business_id with a nested business object that carries a title and an avatar.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class ShopBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int business_id;
        /**
         * Can be null even when business_id is set, so check getBusiness() before reading its
         * title or avatar.
         */
        private BusinessBean business;

        public int getBusiness_id() {
            return business_id;
        }

        public BusinessBean getBusiness() {
            return business;
        }

        public static class BusinessBean {
            private String title;
            private String avatar;

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
