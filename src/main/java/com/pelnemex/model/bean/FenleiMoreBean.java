/*
 * Carries a response in which getData() returns a list directly, each item with an id, name, image
 * and cattype. The same four fields appear in IndexBean's InternallistBean, so the two can be read
 * the same way.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class FenleiMoreBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String name;
        private String image;
        private int cattype;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getCattype() {
            return cattype;
        }
    }
}
