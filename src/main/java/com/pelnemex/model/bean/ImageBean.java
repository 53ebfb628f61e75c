/*
 * Carries a response whose payload is one file URL string, read as getData().getFileurl().
 * getData() is null if no payload was set.
 */
package com.pelnemex.model.bean;

public class ImageBean {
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
        private String fileurl;

        public String getFileurl() {
            return fileurl;
        }
    }
}
