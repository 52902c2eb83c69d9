package com.welvevel.lottery.bean;

/**
 * Three int counters that read 0 when never set, never null. Nothing here keeps them consistent
 * with each other.
 */
public class ExpertsRecommend$DataBean$CountMapBean {

    private int continueWinNum;
    private int recommNum;
    private int winNum;

    public int getContinueWinNum() {
        return continueWinNum;
    }

    public int getRecommNum() {
        return recommNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setContinueWinNum(int continueWinNum) {
        this.continueWinNum = continueWinNum;
    }

    public void setRecommNum(int recommNum) {
        this.recommNum = recommNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }
}
