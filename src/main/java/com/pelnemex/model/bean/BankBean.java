/*
 * Response holder with a code, a message and a list of bank cards, each with id, bank_name and
 * card_no; getData returns null when the list is absent.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class BankBean {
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
        private String bank_name;
        /**
         * Kept as a String, so leading zeros survive.
         */
        private String card_no;

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
