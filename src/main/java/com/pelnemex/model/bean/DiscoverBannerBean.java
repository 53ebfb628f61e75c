/*
 * Carries a response whose payload is a plain list of id and image pairs. Unlike the wrapped
 * responses, getData() returns the list directly, and it is null if absent.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class DiscoverBannerBean {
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
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
