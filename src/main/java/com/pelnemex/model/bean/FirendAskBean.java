/*
 * Carries a response of entries, each with an id, a status, a sender nickname and avatar, and a
 * selection flag. The list sits three levels deep, reached as getData().getList().getData(), which
 * is one wrapper more than most sibling classes. Any of those levels may be null.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class FirendAskBean {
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
                /**
                 * status is a bare int whose codes are not defined here, and an unset one reads 0.
                 */
                private int status;
                private FromUserBean from_user;
                /**
                 * This is the only writable field. setSelect changes this entry alone and does not
                 * touch the other entries in the list.
                 */
                private boolean isSelect;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public static class FromUserBean {
                    private String nickname;
                    private String avatar;

                    public String getNickname() {
                        return nickname;
                    }

                    public String getAvatar() {
                        return avatar;
                    }
                }
            }
        }
    }
}
