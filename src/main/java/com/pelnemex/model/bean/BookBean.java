/*
 * Carries a response whose payload is a list of entries, each with two ids and a selection flag.
 * The list is reached through getData().getData(), and any level may be null if it was never set.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class BookBean {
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
            private int goods_id;
            /**
             * This is the only writable field, so code can mark entries as selected after the
             * object exists. It starts false on every new instance.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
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
