/*
 * Response holder for one record: a code, a message and a data object of String fields plus a
 * typelist of named entries. Every data field is a String, including money, sell_money, starttime,
 * endtime and status, so callers parse them before any arithmetic or comparison. Without setters,
 * values arrive only by reflection and absent keys stay null.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class BQZPDetailsBean {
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
        private String title;
        private String introduction;
        /**
         * typeids sits beside typelist; nothing here links the two.
         */
        private String typeids;
        private List<TypelistBean> typelist;
        private String owner;
        private String author_name;
        private String address;
        private String cz_times;
        private String newids;
        private String ms;
        private String zp_type;
        private String zp_cover;
        private String zp_video;
        private String money;
        private String sell_money;
        private String starttime;
        private String endtime;
        private String status;
        private String cause;
        /**
         * cert_image is a single String, not a list.
         */
        private String cert_image;

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getTypeids() {
            return typeids;
        }

        /**
         * Null when the key is absent; each entry carries only a name.
         */
        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public String getOwner() {
            return owner;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAddress() {
            return address;
        }

        public String getCz_times() {
            return cz_times;
        }

        public String getNewids() {
            return newids;
        }

        public String getMs() {
            return ms;
        }

        public String getZp_type() {
            return zp_type;
        }

        public String getZp_cover() {
            return zp_cover;
        }

        public String getZp_video() {
            return zp_video;
        }

        /**
         * Amounts are text; e.g. "12.50" needs parsing before it can be summed.
         */
        public String getMoney() {
            return money;
        }

        public String getSell_money() {
            return sell_money;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        /**
         * Text, so compare it with equals rather than ==.
         */
        public String getStatus() {
            return status;
        }

        public String getCause() {
            return cause;
        }

        public String getCert_image() {
            return cert_image;
        }

        /**
         * Holds only a name; BQZPListBean declares its own type of the same shape.
         */
        public static class TypelistBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
