/*
 * Models a response whose entries sit three levels down, at getData().getList().getData(). Each
 * entry has an id, a nickname, an avatar, an integer status and an isSelect flag. Only isSelect
 * has a setter, so it is the field callers toggle on an entry, and the rest stay as filled.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class SearchFirendBean {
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
        /**
         * An extra ListBean layer sits between data and the entry list, and each level can be null
         * on its own, so each one needs its own check.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private int id;
                private String nickname;
                private String avatar;
                private int status;
                private boolean isSelect;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getStatus() {
                    return status;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
