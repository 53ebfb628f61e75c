/*
 * Carries a response whose message list is reached through getData().getList(). Each message holds
 * a type, content, position and a sender with only an avatar, the same shape as ChatMessageBean's
 * messages, but the two are separate types.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class GroupMessageBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String type;
            private String content;
            private String position;
            private FromUserBean from_user;

            /**
             * Lets a message be made directly from its four values. With this constructor
             * declared, the class has no implicit no-argument one, and since there are no setters
             * nothing in the class changes the values afterwards.
             */
            public ListBean(String type, String content, String position, FromUserBean from_user) {
                this.type = type;
                this.content = content;
                this.position = position;
                this.from_user = from_user;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getPosition() {
                return position;
            }

            public FromUserBean getFrom_user() {
                return from_user;
            }

            public static class FromUserBean {
                private String avatar;

                /**
                 * The avatar can only be given here; the class has no setter for it.
                 */
                public FromUserBean(String avatar) {
                    this.avatar = avatar;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
