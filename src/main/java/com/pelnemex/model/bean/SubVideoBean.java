/*
 * Holds a status code, a message and a list of video entries at getData().getData(). Each entry
 * carries the ids id, user_id and cate_id and the text fields title, cover, video and time. It
 * also has the counters like_num, collect_num and comment_num, the integer flags is_zan, is_fav
 * and is_fans, a boolean isLike, and a user with a nickname and an avatar. The counters, the three
 * integer flags and isLike all have setters, so callers can update an entry in place. The ids, the
 * text fields and the user are read-only here.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class SubVideoBean {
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
            private int user_id;
            private int cate_id;
            private String title;
            private String cover;
            private String video;
            private String time;
            private int like_num;
            private int collect_num;
            private int comment_num;
            /**
             * is_zan, is_fav and is_fans are plain ints with no bound set in this class, so any
             * value that is filled in or passed to a setter is kept as is.
             */
            private int is_zan;
            private int is_fav;
            private int is_fans;
            /**
             * Separate from is_zan and set by its own setter. Nothing here syncs the two, so a
             * caller that changes one must change the other itself.
             */
            private boolean isLike;
            private UserBean user;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getCate_id() {
                return cate_id;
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

            public String getTime() {
                return time;
            }

            public int getLike_num() {
                return like_num;
            }

            /**
             * Stores the value as given, with no range check, so any increment or decrement is the
             * caller's own arithmetic.
             */
            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getCollect_num() {
                return collect_num;
            }

            public void setCollect_num(int collect_num) {
                this.collect_num = collect_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public int getIs_fans() {
                return is_fans;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public int getIs_fav() {
                return is_fav;
            }

            public void setIs_fav(int is_fav) {
                this.is_fav = is_fav;
            }

            public void setIs_fans(int is_fans) {
                this.is_fans = is_fans;
            }

            public boolean isLike() {
                return isLike;
            }

            public void setLike(boolean isLike) {
                this.isLike = isLike;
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
}
