package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Response holding a status code and a list of match rows. matchList is null until set.
 */
public class MatchVo {

    /**
     * issueList is a single String, not a collection; split or parse it before treating it as
     * several items.
     */
    private String issueList;
    private String lotterytime;
    private String statusCode;
    private List<MatchVo$MatchList> matchList;

    public String getIssueList() {
        return issueList;
    }

    public String getLotterytime() {
        return lotterytime;
    }

    public List<MatchVo$MatchList> getMatchList() {
        return matchList;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setIssueList(String issueList) {
        this.issueList = issueList;
    }

    public void setLotterytime(String lotterytime) {
        this.lotterytime = lotterytime;
    }

    public void setMatchList(List<MatchVo$MatchList> matchList) {
        this.matchList = matchList;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
