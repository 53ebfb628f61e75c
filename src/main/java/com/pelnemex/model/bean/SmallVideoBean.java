/*
 * Models a list of video entries at getData().getData(). Each entry has an id, a title, a cover, a
 * video string, a like_num count, an is_zan integer, an isLike flag and a user with a nickname.
 * Only like_num, is_zan and isLike have setters, so those are the values callers change on an
 * entry in place, and the others stay as filled.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class SmallVideoBean {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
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
            private String cover;
            private String video;
            private int like_num;
            /**
             * An int kept beside the boolean isLike. The two are set by separate setters, so
             * nothing here keeps them in step.
             */
            private int is_zan;
            private boolean isLike;
            /**
             * A nested user object that can be null, so check getUser() before calling
             * getNickname().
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

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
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

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
