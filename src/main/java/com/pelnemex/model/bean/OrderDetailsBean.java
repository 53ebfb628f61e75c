/*
 * Wraps a status code, a message and a data object whose only value, total_fee, is held as a
 * String rather than a number.
 */
package com.pelnemex.model.bean;

public class OrderDetailsBean {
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
        private String total_fee;

        public String getTotal_fee() {
            return total_fee;
        }
    }
}
