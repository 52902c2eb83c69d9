/*
 * Request body for the match list of one type and day. Both fields are set before serialization
 * and are never read here.
 */
package com.welvevel.lottery.bean;

/**
 * Sent as JSON in the "data" field of jsbf/mlist: {"type","date"} (date yyyy-MM-dd).
 */
public class PlayListRequestBean {

    private String type;
    private String date;

    public void setType(String type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
