/*
 * Models a list of post entries at getData().getList().getData(). Each entry has an id, a user_id,
 * a title, an image list, times text, like and comment counts, is_like and is_follow integers, an
 * isSelect flag and a user with a nickname and an avatar. The entry and user classes implement
 * Serializable, so a whole entry can be written through Java serialization. like_num, is_like,
 * is_follow and isSelect have setters for in-place updates. comment_num and the other fields are
 * read-only here.
 */
package com.pelnemex.model.bean;

import java.io.Serializable;
import java.util.List;

public class TransactionEntity {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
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

            /**
             * No serialVersionUID is declared, so the JVM derives one from the class shape, and
             * adding, removing or retyping fields changes it.
             */
            public static class DataBean implements Serializable {
                private int id;
                private int user_id;
                private String title;
                private List<String> imgs;
                private String times;
                private int like_num;
                private int comment_num;
                private int is_like;
                private int is_follow;
                /**
                 * Starts false and is changed only through setSelect.
                 */
                private boolean isSelect;
                /**
                 * UserBean also implements Serializable. Without that, serializing an entry with a
                 * non-null user would throw NotSerializableException.
                 */
                private UserBean user;

                public int getId() {
                    return id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getTitle() {
                    return title;
                }

                public List<String> getImgs() {
                    return imgs;
                }

                public String getTimes() {
                    return times;
                }

                public int getLike_num() {
                    return like_num;
                }

                public void setLike_num(int like_num) {
                    this.like_num = like_num;
                }

                public int getComment_num() {
                    return comment_num;
                }

                public int getIs_like() {
                    return is_like;
                }

                public void setIs_like(int is_like) {
                    this.is_like = is_like;
                }

                public int getIs_follow() {
                    return is_follow;
                }

                public void setIs_follow(int is_follow) {
                    this.is_follow = is_follow;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean implements Serializable {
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
