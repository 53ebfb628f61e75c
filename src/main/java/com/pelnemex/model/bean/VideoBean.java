/*
 * Holds a status code and a flat list of entries, each with an id, a name and a style string.
 * Every field is read-only.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class VideoBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String style;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStyle() {
            return style;
        }
    }
}
