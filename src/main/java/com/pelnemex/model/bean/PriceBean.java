/*
 * Holds a status code, a message and a flat list of entries, each with a priceid, a price string
 * and an isSelect flag.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class PriceBean {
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
        private int priceid;
        private String price;
        /**
         * Defaults to false, and setSelect is its only writer, so the selection state lives on the
         * entries themselves.
         */
        private boolean isSelect;

        public int getPriceid() {
            return priceid;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
