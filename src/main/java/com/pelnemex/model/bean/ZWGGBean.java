/*
 * Carries a code and a single data object holding a name and an ms string, with getters only and
 * no message field.
 */
package com.pelnemex.model.bean;

public class ZWGGBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String ms;

        public String getName() {
            return name;
        }

        public String getMs() {
            return ms;
        }
    }
}
