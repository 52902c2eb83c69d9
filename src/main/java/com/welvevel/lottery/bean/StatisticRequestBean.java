/*
 * Request body for the events or statistics of one match; all three fields are plain strings set
 * before serialization.
 */
package com.welvevel.lottery.bean;

/**
 * Sent as JSON in the "data" field of jsbf/skill and jsbf/technic: {"matchId","status","startTime"}.
 */
public class StatisticRequestBean {

    private String matchId;
    private String status;
    private String startTime;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
