/*
 * Holds a status code, two String values and a list of MatchList rows, each row holding match text
 * fields. The outer list and every row field stay null until their setters run, so readers must
 * check each level.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class MatchVo {

    /**
     * issueList is a single String, not a collection; any splitting into separate values happens
     * outside this class.
     */
    private String issueList;
    private String lotterytime;
    private String statusCode;
    /**
     * The setter stores the given list reference and the getter returns it unchanged, so edits
     * through either side affect the same list.
     */
    private List<MatchVo.MatchList> matchList;

    public String getIssueList() {
        return issueList;
    }

    public String getLotterytime() {
        return lotterytime;
    }

    public List<MatchVo.MatchList> getMatchList() {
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

    public void setMatchList(List<MatchVo.MatchList> matchList) {
        this.matchList = matchList;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Separate class from MachList.DataBean, though both have hometeamname, awayteamname and
     * issueno; one cannot be passed where the other is expected.
     */
    public static class MatchList {

        /**
         * All fields, including the scores and play time, are Strings that are null until set. Names
         * are all lowercase (totalscore, playtime), unlike similar fields in MachList.DataBean.
         */
        private String halfscore;
        /**
         * lotteryid and lotterytype are text; no code here ties them to the int codes in
         * LotteryConstant.
         */
        private String lotteryid;
        private String playtime;
        private String awayteamname;
        private String lotterytype;
        private String hometeamname;
        /**
         * totalscore and halfscore stay as text, so splitting a score or comparing it numerically
         * is left to the caller.
         */
        private String totalscore;
        private String issueno;

        public String getAwayteamname() {
            return awayteamname;
        }

        public String getHalfscore() {
            return halfscore;
        }

        public String getHometeamname() {
            return hometeamname;
        }

        public String getIssueno() {
            return issueno;
        }

        public String getLotteryid() {
            return lotteryid;
        }

        public String getLotterytype() {
            return lotterytype;
        }

        public String getPlaytime() {
            return playtime;
        }

        public String getTotalscore() {
            return totalscore;
        }

        public void setAwayteamname(String awayteamname) {
            this.awayteamname = awayteamname;
        }

        public void setHalfscore(String halfscore) {
            this.halfscore = halfscore;
        }

        public void setHometeamname(String hometeamname) {
            this.hometeamname = hometeamname;
        }

        public void setIssueno(String issueno) {
            this.issueno = issueno;
        }

        public void setLotteryid(String lotteryid) {
            this.lotteryid = lotteryid;
        }

        public void setLotterytype(String lotterytype) {
            this.lotterytype = lotterytype;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public void setTotalscore(String totalscore) {
            this.totalscore = totalscore;
        }
    }
}
