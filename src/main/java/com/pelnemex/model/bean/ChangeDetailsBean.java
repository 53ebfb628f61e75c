/*
 * Carries a single record rather than a list. getData() returns one DataBean with a status, a
 * creation time, a text field wl_number, an address block and a goods block. Callers reach nested
 * values through chains such as getData().getAddress().getCity_name(), and each link can be null
 * if that block is absent.
 */
package com.pelnemex.model.bean;

public class ChangeDetailsBean {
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
        private int status;
        /**
         * Held as a long, unlike the text times in the sibling response classes, so callers
         * convert it themselves. The class does not say which time unit it uses.
         */
        private long createtime;
        private String wl_number;
        private AddressBean address;
        private GoodsBean goods;

        public int getStatus() {
            return status;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getWl_number() {
            return wl_number;
        }

        public AddressBean getAddress() {
            return address;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        /**
         * The address parts are separate strings, so the caller has to assemble a full address
         * line from province, city, area and address.
         */
        public static class AddressBean {
            private String consignee;
            private String phone;
            private String province_name;
            private String city_name;
            private String area_name;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class GoodsBean {
            private String name;
            private String cover;
            /**
             * An int, so an unset value reads 0 rather than null.
             */
            private int integral;

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
