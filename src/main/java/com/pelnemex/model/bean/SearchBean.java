/*
 * Holds a status code and a flat list of entries, each carrying one keywords string. There is no
 * msg field.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class SearchBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
