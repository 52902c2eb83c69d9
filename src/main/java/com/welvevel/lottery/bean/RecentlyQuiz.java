/*
 * Carries one row of recent quiz data: league, match time, both teams with their image URLs, the
 * predicted score, the prediction, credits, state and winner, all kept as strings. An instance is
 * built either in one step through the eleven-argument constructor, or empty and then filled
 * through setters.
 */
package com.welvevel.lottery.bean;

/**
 * 最近猜球actiivy 列表中的数据对象
 */

public class RecentlyQuiz {
    /**
     * Every field is a String, including time and credits, so any formatting or numeric parsing is
     * left to whoever reads them.
     */
    private String league;//联赛
    private String time;//比赛时间
    private String leftTeam;//主队
    private String rightTeam;//客队
    private String point;//预测比分
    private String predictive;//竞猜预测
    private String credits;//购买进球积分
    private String lottryState;//竞彩状态
    private String whoWin;//竞猜赢家
    private String leftUrl;//主队url
    private String rightUrl;//客队url


    /**
     * All eleven parameters are Strings in field order: league, time, the two teams, point,
     * predictive, credits, state, winner, then the two URLs. Swapped arguments compile silently,
     * so callers must keep this order.
     */
    public RecentlyQuiz(String league, String time, String leftTeam, String rightTeam,
                        String point, String predictive, String credits, String lottryState, String whoWin, String leftUrl, String rightUrl) {
        this.league = league;
        this.time = time;
        this.leftTeam = leftTeam;
        this.rightTeam = rightTeam;
        this.point = point;
        this.predictive = predictive;
        this.credits = credits;
        this.lottryState = lottryState;
        this.whoWin = whoWin;
        this.leftUrl = leftUrl;
        this.rightUrl = rightUrl;
    }

    /**
     * Leaves every field null, so each getter returns null until its matching setter runs.
     */
    public RecentlyQuiz() {

    }

    public String getCredits() {
        return credits;
    }

    public String getLeague() {
        return league;
    }

    public String getLeftTeam() {
        return leftTeam;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    /**
     * Returns the stored string as it is; no state values are mapped here.
     */
    public String getLottryState() {
        return lottryState;
    }

    public String getPoint() {
        return point;
    }

    public String getPredictive() {
        return predictive;
    }

    public String getRightTeam() {
        return rightTeam;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public String getTime() {
        return time;
    }

    public String getWhoWin() {
        return whoWin;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLeftTeam(String leftTeam) {
        this.leftTeam = leftTeam;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public void setLottryState(String lottryState) {
        this.lottryState = lottryState;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPredictive(String predictive) {
        this.predictive = predictive;
    }

    public void setRightTeam(String rightTeam) {
        this.rightTeam = rightTeam;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWhoWin(String whoWin) {
        this.whoWin = whoWin;
    }
}
