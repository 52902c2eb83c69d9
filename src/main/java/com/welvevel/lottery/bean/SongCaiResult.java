/*
 * Holds the outcome of one purchase call as strings: lottery number, status code, user balance,
 * lottery type, project id and an error message.
 */
package com.welvevel.lottery.bean;

public class SongCaiResult {
    private String lotteryNo;//彩票编号
    private String statusCode;//状态
    private String userBalance;//用户余额
    private String lotteryType;//彩票类型
    private String projectId;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    /**
     * Declared after the accessors but otherwise like the other fields, and null unless set.
     */
    private String errorMsg;//错误信息

    /**
     * Prints five fields but not errorMsg, so a logged result does not show the error text.
     */
    @Override
    public String toString() {
        return "SongCaiResult{" +
                "lotteryNo='" + lotteryNo + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", userBalance='" + userBalance + '\'' +
                ", lotteryType='" + lotteryType + '\'' +
                ", projectId='" + projectId + '\'' +
                '}';
    }
}
