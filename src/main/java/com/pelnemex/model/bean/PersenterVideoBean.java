/*
 * Reads only an integer status code, which is 0 until assigned.
 */
package com.pelnemex.model.bean;

public class PersenterVideoBean {
    private int code;

    public int getCode() {
        return code;
    }
}
