/*
 * Holds a reply with a numeric code, a message and a list of entries reached as
 * getData().getData(), each with an id, title, cover and like_num. Every field is read-only
 * through getters except each entry's checked flag.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class VlogListBean {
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
            private int id;
            private String title;
            private String cover;
            private int like_num;
            /**
             * setChecked is the only method here that writes this flag, and it starts as false.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getLike_num() {
                return like_num;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
