/*
 * Holds a code, a message and a list of DataBean rows, each row pairing a user id and name with
 * two money values; every part is a plain getter and setter.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class GuessMaster {
    private String code;
    private String msg;
    /**
     * Null until setData; the setter keeps the caller's list reference, so changes to that list
     * show here.
     */
    private List<GuessMaster.DataBean> data;

    public String getCode() {
        return code;
    }

    public List<GuessMaster.DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<GuessMaster.DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String userid;
        private String username;
        /**
         * ordmoney is an int that reads 0 when unset, while awardmoney is a String that reads
         * null, so the two amounts need different handling.
         */
        private int ordmoney;
        private String awardmoney;

        public String getAwardmoney() {
            return awardmoney;
        }

        public int getOrdmoney() {
            return ordmoney;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setAwardmoney(String awardmoney) {
            this.awardmoney = awardmoney;
        }

        public void setOrdmoney(int ordmoney) {
            this.ordmoney = ordmoney;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
