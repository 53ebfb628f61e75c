/*
 * Wraps a status code, a message and a data object with an order_code and a money amount, both
 * held as strings.
 */
package com.pelnemex.model.bean;

public class ShenQingZSBean {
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
        private String order_code;
        /**
         * Held as text, so the amount needs parsing before any arithmetic.
         */
        private String money;

        public String getOrder_code() {
            return order_code;
        }

        public String getMoney() {
            return money;
        }
    }
}
