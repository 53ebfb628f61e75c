/*
 * Holds a status code, a message and a flat list of records. Each record has the text fields
 * types, realname, cardno, mobile, email, province and address_detail, and the image fields
 * cardno_facade, cardno_side and business_img. Each record also holds a list of tags, and each tag
 * holds one name. Every field is exposed only through a getter, so nothing in this class changes a
 * record after it is filled.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class RenZhengBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String types;
        private String realname;
        private String cardno;
        private String mobile;
        private String email;
        private String province;
        private String address_detail;
        private String cardno_facade;
        private String cardno_side;
        private String business_img;
        /**
         * A nested list that can be null apart from the record itself, so reading tag names needs
         * its own null check before iterating.
         */
        private List<TagTextBean> tag_text;

        public String getTypes() {
            return types;
        }

        public String getRealname() {
            return realname;
        }

        public String getCardno() {
            return cardno;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getProvince() {
            return province;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getCardno_facade() {
            return cardno_facade;
        }

        public String getCardno_side() {
            return cardno_side;
        }

        public String getBusiness_img() {
            return business_img;
        }

        public List<TagTextBean> getTag_text() {
            return tag_text;
        }

        public static class TagTextBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
