/*
 * Carries a response whose entries hold only an id, reached through getData().getData(). Any level
 * may be null, and an id that was never set reads as 0.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class ChangeBean {
    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
