package com.welvevel.lottery.bean;

/**
 * Despite the name, this is one element of MatchVo.matchList, not a list itself.
 */
public class MatchVo$MatchList {

    /**
     * All fields, including the scores and play time, are Strings that are null until set. Names
     * are all lowercase (totalscore, playtime), unlike similar fields in MachList$DataBean.
     */
    private String halfscore;
    private String lotteryid;
    private String playtime;
    private String awayteamname;
    private String lotterytype;
    private String hometeamname;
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
