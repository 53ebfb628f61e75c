/*
 * Wraps a status code, a message and a single video detail. The detail has an id, a title, a
 * cover, a video, like_num, is_zan and is_fans, and a user holding a nickname and an avatar.
 * like_num is the only field with a setter, so it is the one value callers can change on a loaded
 * detail, while is_zan and is_fans stay as filled.
 */
package com.pelnemex.model.bean;

public class VideoDetailsBean {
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
        private int id;
        private String title;
        private String cover;
        private String video;
        private int like_num;
        private int is_zan;
        private int is_fans;
        /**
         * Can be null, so check getUser() before reading the nickname or avatar.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getVideo() {
            return video;
        }

        public int getLike_num() {
            return like_num;
        }

        /**
         * Stores the given count with no range check.
         */
        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public int getIs_fans() {
            return is_fans;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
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
