/*
 * Request body that names one match; setMatchId must be called before serialization.
 */
package com.welvevel.lottery.bean;

/**
 * Sent as JSON in the "data" field of jsbf/line and jsbf/message: {"matchId"}.
 */
public class SportsmanRequestBean {

    private String matchId;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
