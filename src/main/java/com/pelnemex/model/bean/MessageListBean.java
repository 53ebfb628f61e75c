/*
 * Carries a response listing entries reached through getData().getData(). Each entry has ids, a
 * user_type text, an unread count, content and a sender with a nickname and avatar.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class MessageListBean {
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
            private int from_id;
            private String user_type;
            /**
             * This is the only writable field. setNo_read_num overwrites the count in place, so
             * any code holding the same instance sees the new value, for example after a caller
             * sets it to 0.
             */
            private int no_read_num;
            private String content;
            /**
             * from_user may be null, so getFrom_user().getNickname() fails when the sender block
             * is absent.
             */
            private FromUserBean from_user;

            public int getId() {
                return id;
            }

            public int getFrom_id() {
                return from_id;
            }

            public String getUser_type() {
                return user_type;
            }

            public int getNo_read_num() {
                return no_read_num;
            }

            public void setNo_read_num(int no_read_num) {
                this.no_read_num = no_read_num;
            }

            public String getContent() {
                return content;
            }

            public FromUserBean getFrom_user() {
                return from_user;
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
