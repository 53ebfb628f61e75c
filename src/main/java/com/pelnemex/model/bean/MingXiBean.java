/*
 * Holds a response made of a status code, a message and a wrapped list of entries. Each entry has
 * a memo, an integer type, an integer score and a creation time kept as text. Callers reach the
 * entries through getData().getData(), and every getter just returns its field.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class MingXiBean {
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
        /**
         * This list and the wrapper above it can each be null when never filled, so callers check
         * both before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String memo;
            private int type;
            private int score;
            private String createtime;

            public String getMemo() {
                return memo;
            }

            public int getType() {
                return type;
            }

            public int getScore() {
                return score;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
