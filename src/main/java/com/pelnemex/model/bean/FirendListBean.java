/*
 * Carries a response listing links between a user id and a friend id, each with the friend's
 * nickname and avatar, reached through getData().getList().
 */
package com.pelnemex.model.bean;

import java.util.List;

public class FirendListBean {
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
            private int user_id;
            private int friend_id;
            /**
             * The friend block may be null, so chains such as getFriend().getNickname() fail when
             * it is absent.
             */
            private FriendBean friend;

            public int getUser_id() {
                return user_id;
            }

            public int getFriend_id() {
                return friend_id;
            }

            public FriendBean getFriend() {
                return friend;
            }

            public static class FriendBean {
                private String nickname;
                private String avatar;
                /**
                 * The checked flag lives on the nested FriendBean, not on the list entry, so code
                 * must call getFriend().setChecked(...). If friend is null, that chain throws a
                 * NullPointerException.
                 */
                private boolean isChecked;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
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
}
