/*
 * Holds a code, a message and a list of DataBean rows, each row holding team and league names,
 * timing text and two int counters. All values are set and read through plain accessors; nothing
 * is computed, parsed or checked. Every String field starts null and the two int fields start at
 * 0.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class MachList {

    /**
     * code and msg are free text; no success value is defined here, so callers decide what a code
     * means.
     */
    private String code;
    private String msg;
    /**
     * Null until setData; the getter returns the stored list itself, so a caller iterating it must
     * check for null first.
     */
    private List<MachList.DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MachList.DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<MachList.DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type, unrelated to MatchVo.MatchList despite the similar outer class name;
     * the two row types have different fields and casing.
     */
    public static class DataBean {

        /**
         * Field names mix casing: playTime, totalScore, hometeamChoice and awayteamChoice use
         * inner capitals while the rest are lowercase, so accessor names follow each field as
         * spelled (getPlayTime beside getLeaguename).
         */
        private String playTime;
        private String leaguename;
        private String hometeamname;
        private String awayteamname;
        private String betliveid;
        /**
         * wlhandicap, hometeamsp and awayteamsp are text, not numbers; any arithmetic on them
         * needs parsing by the caller and handling of null or malformed values.
         */
        private String wlhandicap;
        private String hometeamsp;
        private String awayteamsp;
        /**
         * cg is an int, so an unset value reads 0 and cannot be told apart from a set 0.
         */
        private int cg;
        private String issueno;
        private String totalScore;
        /**
         * The per-team choice fields are Strings while totalChoice is an int; nothing here checks
         * that the two team values add up to totalChoice.
         */
        private String hometeamChoice;
        private String awayteamChoice;
        private String matchno;
        private int totalChoice;
        /**
         * multiendtime is stored as text with no parsing, like playTime.
         */
        private String multiendtime;

        public String getPlayTime() {
            return playTime;
        }

        public String getLeaguename() {
            return leaguename;
        }

        public String getHometeamname() {
            return hometeamname;
        }

        public String getAwayteamname() {
            return awayteamname;
        }

        public String getBetliveid() {
            return betliveid;
        }

        public String getWlhandicap() {
            return wlhandicap;
        }

        public String getHometeamsp() {
            return hometeamsp;
        }

        public String getAwayteamsp() {
            return awayteamsp;
        }

        public int getCg() {
            return cg;
        }

        public String getIssueno() {
            return issueno;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getHometeamChoice() {
            return hometeamChoice;
        }

        public String getAwayteamChoice() {
            return awayteamChoice;
        }

        public String getMatchno() {
            return matchno;
        }

        public int getTotalChoice() {
            return totalChoice;
        }

        public String getMultiendtime() {
            return multiendtime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public void setLeaguename(String leaguename) {
            this.leaguename = leaguename;
        }

        public void setHometeamname(String hometeamname) {
            this.hometeamname = hometeamname;
        }

        public void setAwayteamname(String awayteamname) {
            this.awayteamname = awayteamname;
        }

        public void setBetliveid(String betliveid) {
            this.betliveid = betliveid;
        }

        public void setWlhandicap(String wlhandicap) {
            this.wlhandicap = wlhandicap;
        }

        public void setHometeamsp(String hometeamsp) {
            this.hometeamsp = hometeamsp;
        }

        public void setAwayteamsp(String awayteamsp) {
            this.awayteamsp = awayteamsp;
        }

        public void setCg(int cg) {
            this.cg = cg;
        }

        public void setIssueno(String issueno) {
            this.issueno = issueno;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setHometeamChoice(String hometeamChoice) {
            this.hometeamChoice = hometeamChoice;
        }

        public void setAwayteamChoice(String awayteamChoice) {
            this.awayteamChoice = awayteamChoice;
        }

        public void setMatchno(String matchno) {
            this.matchno = matchno;
        }

        public void setTotalChoice(int totalChoice) {
            this.totalChoice = totalChoice;
        }

        public void setMultiendtime(String multiendtime) {
            this.multiendtime = multiendtime;
        }
    }
}
