/*
 * Wraps a status code and a list whose element type is taken from IndexBean.DataBean.TjlistsBean,
 * so the entries here share that nested type's shape.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class TjlistsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<IndexBean.DataBean.TjlistsBean> data;

        public List<IndexBean.DataBean.TjlistsBean> getData() {
            return data;
        }
    }
}
