/*
 * Holds a status code, a message and a list at getData().getData() whose entries each carry an id,
 * a title and a set_time. All fields have getters only.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class TimeDimensionListBean {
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
            /**
             * Held as text, so ordering by it or doing date math needs parsing first.
             */
            private String set_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSet_time() {
                return set_time;
            }
        }
    }
}
