/*
 * Response holder with the same nesting as ArticListBean: a code and a message, then a data object
 * that wraps the entry list. Either getData call can return null when its key is absent, as there
 * are no setters to fill defaults.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class ArticleBean {
    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Each entry holds id, title, image and beftime.
         */
        public static class DataBean {
            private int id;
            private String title;
            private String image;
            private String beftime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getBeftime() {
                return beftime;
            }
        }
    }
}
