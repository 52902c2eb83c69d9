package com.welvevel.lottery.bean;

/**
 * Sent as JSON in the "data" field of jsbf/mlist: {"type","date"} (date yyyy-MM-dd).
 */
public class PlayListRequestBean {

    private String type;
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
