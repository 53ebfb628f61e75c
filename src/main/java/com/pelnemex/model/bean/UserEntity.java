/*
 * Wraps a status code, a message and a data object whose userinfo holds a user_id, a token, a
 * mobile and an avatar. Callers reach these through getData().getUserinfo() and check each level
 * for null, since nothing here fills them.
 */
package com.pelnemex.model.bean;

public class UserEntity {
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
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {
            private int user_id;
            /**
             * Has only a getter, so a different token needs a different UserEntity instance.
             */
            private String token;
            private String mobile;
            private String avatar;

            public int getUser_id() {
                return user_id;
            }

            public String getToken() {
                return token;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
