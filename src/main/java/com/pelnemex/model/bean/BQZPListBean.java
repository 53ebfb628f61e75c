/*
 * Response holder for a list of summary records, each with id, title, introduction, cz_times,
 * zp_cover and a typelist. isChecked is the only field with a setter, so it can carry selection
 * state alongside the parsed values.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class BQZPListBean {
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
        private int id;
        private String title;
        private String introduction;
        private String cz_times;
        private String zp_cover;
        private List<TypelistBean> typelist;
        /**
         * Starts false; setChecked is the only method here that changes it.
         */
        private boolean isChecked;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCz_times() {
            return cz_times;
        }

        public String getZp_cover() {
            return zp_cover;
        }

        /**
         * Null when the key is absent; each entry carries only a name.
         */
        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public static class TypelistBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
