/*
 * Carries a response listing records, each with an id, title, owner, several text fields and a
 * list of type names, reached through getData().getData(). The class has getters only and nothing
 * in it writes the fields, so each one stays null or 0 unless it is set from outside.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class ChanQuanBean {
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
            private String owner;
            private String cz_times;
            private String sell_money;
            private String zp_cover;
            /**
             * Each type entry holds only a name, so showing the types means walking this list and
             * reading getName() from each entry. The list itself can be null.
             */
            private List<TypelistBean> typelist;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getOwner() {
                return owner;
            }

            public String getCz_times() {
                return cz_times;
            }

            /**
             * Held as text rather than a number, so formatting and arithmetic are left to callers.
             */
            public String getSell_money() {
                return sell_money;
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
