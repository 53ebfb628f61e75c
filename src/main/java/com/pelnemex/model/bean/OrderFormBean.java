/*
 * Models a response whose entries sit two levels down, at getData().getData(). Each entry exposes
 * a goods object with a name, a cover and an original_price, all held as strings.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class OrderFormBean {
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
            private GoodsBean goods;

            public GoodsBean getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String name;
                private String cover;
                /**
                 * Kept as a String, so any arithmetic on the price needs parsing first.
                 */
                private String original_price;

                public String getName() {
                    return name;
                }

                public String getCover() {
                    return cover;
                }

                public String getOriginal_price() {
                    return original_price;
                }
            }
        }
    }
}
