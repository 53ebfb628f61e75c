/*
 * Carries a code, a message and a list of entries that each hold one image string, all exposed
 * through getters only.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class WelcomeImageBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
