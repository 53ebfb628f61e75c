/*
 * Carries a code, a message and a list of entries, each with an int yearid, an ms string and a
 * selection flag.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class YearsBean {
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
        private int yearid;
        private String ms;
        /**
         * setSelect is the only method that writes this flag, and it starts as false.
         */
        private boolean isSelect;

        public int getYearid() {
            return yearid;
        }

        public String getMs() {
            return ms;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
