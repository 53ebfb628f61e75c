/*
 * Holds a status code, a message and a list reached at getData().getData(). Each entry has an id,
 * a title, an introduction, cz_times, money, zp_cover and a list of type entries, each holding one
 * name. All fields are read-only here, with getters and no setters.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class SellListBean {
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
            private String introduction;
            private String cz_times;
            /**
             * Kept as a String, so sums or comparisons of money need parsing first.
             */
            private String money;
            private String zp_cover;
            /**
             * A nested list that can be null on its own, separate from the entry that holds it, so
             * it needs a check before iterating.
             */
            private List<TypelistBean> typelist;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getCz_times() {
                return cz_times;
            }

            public String getMoney() {
                return money;
            }

            public String getZp_cover() {
                return zp_cover;
            }

            public List<TypelistBean> getTypelist() {
                return typelist;
            }

            public static class TypelistBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
