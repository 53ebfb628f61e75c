/*
 * Wraps a status code, a message and a single detail object with a title, contents text and a list
 * of picture strings in picdata.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class TimeDimensionInfoBean {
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
        private String title;
        private String contents;
        /**
         * Can be null or empty, so callers check it before indexing into it.
         */
        private List<String> picdata;

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public List<String> getPicdata() {
            return picdata;
        }
    }
}
