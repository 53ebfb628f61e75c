/*
 * Carries a response listing users, each with an id, name, avatar and bio, reached through
 * getData().getData(). Each getter returns null or 0 when its value was never set.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class FansBean {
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
            private String username;
            private String avatar;
            private String bio;
            /**
             * A bare int flag that callers read. The class gives it no meaning of its own, and it
             * reads 0 when absent.
             */
            private int ishz;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getBio() {
                return bio;
            }

            public int getIshz() {
                return ishz;
            }
        }
    }
}
