/*
 * Holds a list response in which each entry has an id, a title, an image, a see_num count and an
 * isChecked flag. Only isChecked has a setter, so it is the one field callers change on an entry
 * after it is built. The other fields stay as filled.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class PicvoiceListBean {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public static class DataDTO1 {
            private int id;
            private String title;
            private String image;
            private int see_num;
            /**
             * Starts false on every new entry until setChecked is called.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public int getSee_num() {
                return see_num;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
