/*
 * Carries a response listing items, each with an id, name, cover, desc and an int integral,
 * reached through getData().getData(). It has a code but no msg field, unlike the other
 * code-and-message responses here.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class IntegralBean {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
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
            private String name;
            private String cover;
            private String desc;
            /**
             * An int, so it reads 0 both when unset and when the value really is zero.
             */
            private int integral;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
