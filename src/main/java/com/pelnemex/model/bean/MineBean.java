/*
 * Carries a user profile response in which getData() returns one DataBean. It holds text fields
 * such as nickname, avatar and address, int counts for fans, follows and likes, and several int
 * codes. Values that look numeric, such as money, score and age, are kept as strings, so
 * arithmetic or formatting needs parsing in the caller.
 */
package com.pelnemex.model.bean;

public class MineBean {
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
        private String nickname;
        private String avatar;
        private String background;
        /**
         * gender, is_userrz and is_otherrz are bare ints whose meaning is not defined here. Each
         * reads 0 when absent, which cannot be told apart from a 0 that was actually set.
         */
        private int gender;
        private String age;
        private String birthday;
        private String address;
        private String card_face;
        private String card_nation;
        /**
         * The counts are ints that start at 0, so an unset count shows as 0 rather than as empty.
         */
        private int fans_num;
        private int follow_num;
        private int like_num;
        private String money;
        private String score;
        private int is_userrz;
        private int is_otherrz;
        private String otherrzms;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBackground() {
            return background;
        }

        public int getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getCard_face() {
            return card_face;
        }

        public String getCard_nation() {
            return card_nation;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public String getMoney() {
            return money;
        }

        public String getScore() {
            return score;
        }

        public int getIs_userrz() {
            return is_userrz;
        }

        public int getIs_otherrz() {
            return is_otherrz;
        }

        public String getOtherrzms() {
            return otherrzms;
        }
    }
}
