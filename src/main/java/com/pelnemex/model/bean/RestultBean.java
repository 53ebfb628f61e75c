/*
 * Carries only a status code and a message, which are 0 and null until filled.
 */
package com.pelnemex.model.bean;

public class RestultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
