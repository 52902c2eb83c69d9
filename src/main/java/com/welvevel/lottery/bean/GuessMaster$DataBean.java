package com.welvevel.lottery.bean;

/**
 * ordmoney is an int that defaults to 0, while awardmoney is a String that stays null. Handle the
 * two amounts differently when formatting or comparing them.
 */
public class GuessMaster$DataBean {

    private String userid;
    private String username;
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
