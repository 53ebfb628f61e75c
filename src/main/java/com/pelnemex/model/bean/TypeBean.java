/*
 * Holds a status code and a flat list of entries, each with a name and an image string. There is
 * no msg field and there are no setters.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class TypeBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
