/*
 * Models a response whose entries, reached at getData().getData(), each carry a title, a
 * cert_image string and a createtime string. All values are read through getters, and no field
 * here has a setter.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class QuanBaoBean {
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

        public static class DataBean {
            private String title;
            private String cert_image;
            /**
             * Kept as raw text, so any date handling needs parsing first.
             */
            private String createtime;

            public String getTitle() {
                return title;
            }

            public String getCert_image() {
                return cert_image;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
