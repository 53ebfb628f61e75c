/*
 * Carries a response listing saved records, each with an id, title, cover, user name and a time
 * text beftime, reached through getData().getData().
 */
package com.pelnemex.model.bean;

import java.util.List;

public class CollectListBean {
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
            private String zptitle;
            private String zp_cover;
            private String username;
            private String beftime;
            /**
             * This is the only writable field. It begins false and changes only through
             * setChecked, so a caller can tick rows and later collect the ids of those where
             * isChecked() is true.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public String getZptitle() {
                return zptitle;
            }

            public String getZp_cover() {
                return zp_cover;
            }

            public String getUsername() {
                return username;
            }

            /**
             * beftime arrives as ready-made text, and nothing in this class computes or parses it.
             */
            public String getBeftime() {
                return beftime;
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
