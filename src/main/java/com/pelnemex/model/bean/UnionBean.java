/*
 * Holds a status code and a flat list of entries, each with an id, a name and an isSelect flag.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class UnionBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Starts false, and setSelect is its only writer here.
         */
        private boolean isSelect;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
