/*
 * Carries a code, a message and an object under the field name date (not data) that holds two
 * keyword lists, hotlist and loglist. The element classes of the two lists have the same single
 * keywords field.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class ZiXunSearchBean {
    private int code;
    private String msg;
    private DateBean date;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private List<HotlistBean> hotlist;
        private List<LoglistBean> loglist;

        public List<HotlistBean> getHotlist() {
            return hotlist;
        }

        public List<LoglistBean> getLoglist() {
            return loglist;
        }

        public static class HotlistBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }

        /**
         * This class has the same shape as HotlistBean but is a separate type, so the two lists
         * cannot be assigned to each other.
         */
        public static class LoglistBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
