/*
 * Wraps a status code, a message and a data object holding one integer pay_status, the same shape
 * as PayZfbBean.
 */
package com.pelnemex.model.bean;

public class SupPayBean {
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
        private int pay_status;

        public int getPay_status() {
            return pay_status;
        }
    }
}
