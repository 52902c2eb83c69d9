/*
 * Holds seven String fields behind getters and setters, with no parsing, validation or toString.
 */
package com.welvevel.lottery.bean;

public class KaiJiangNumberVo {

    /**
     * Times, the issue number and the status code are all Strings, so no numeric or date meaning
     * is enforced here; comparing two endTime values, for example, is a text comparison unless
     * callers parse them first.
     */
    private String endTime;
    /**
     * errorMsg and statusCode are independent fields; nothing keeps them consistent with each
     * other.
     */
    private String errorMsg;
    private String serverTime;
    private String lotteryType;
    private String issueNo;
    private String preKjNum;
    private String statusCode;

    public String getEndTime() {
        return endTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public String getPreKjNum() {
        return preKjNum;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setPreKjNum(String preKjNum) {
        this.preKjNum = preKjNum;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
