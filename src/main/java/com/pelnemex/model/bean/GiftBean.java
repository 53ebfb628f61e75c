/*
 * Carries one item rather than a list. getData().getInfo() returns a name, description, int point
 * cost, original price text, cover and banner strings, and either step can be null.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class GiftBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String name;
            private String desc;
            /**
             * integral is an int while original_price is text, so comparing or combining them
             * needs a conversion in the caller.
             */
            private int integral;
            private String original_price;
            private String cover;
            /**
             * Holds plain strings, one per banner. The list may be null or empty, and indexing
             * into it then fails.
             */
            private List<String> banners;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public int getIntegral() {
                return integral;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public String getCover() {
                return cover;
            }

            public List<String> getBanners() {
                return banners;
            }
        }
    }
}
