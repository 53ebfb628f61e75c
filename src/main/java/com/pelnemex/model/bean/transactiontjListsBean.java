/*
 * Carries a code and a list, read through getData().getData(), of entries with title, image,
 * content and beftime strings. The element type is named DataBean2 so that it does not clash with
 * the enclosing DataBean.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class transactiontjListsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean2> data;

        public List<DataBean2> getData() {
            return data;
        }

        public static class DataBean2 {
            private String title;
            private String image;
            private String content;
            private String beftime;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getContent() {
                return content;
            }

            public String getBeftime() {
                return beftime;
            }
        }
    }
}
