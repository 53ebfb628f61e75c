/*
 * Carries a code and a list of entries pairing an int year with a money amount kept as a String;
 * unlike its siblings it has no message.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class YearMoenyBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int year;
        private String money;

        public int getYear() {
            return year;
        }

        public String getMoney() {
            return money;
        }
    }
}
