package com.welvevel.lottery.bean;

/**
 * Wrapper with a status pair and one data object. Data stays null until setData runs, so callers
 * must check it before use.
 */
public class ExpertsRecommend {

    private ExpertsRecommend$DataBean data;
    private String status;
    private String statusMsg;

    public ExpertsRecommend$DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setData(ExpertsRecommend$DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

}
