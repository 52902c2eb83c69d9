package com.welvevel.lottery.bean;

public class MyColorItemBean$RecordArrayBean {
    public String incomeDetail;
    public String time;
    public String lotteryNo;
    public String lotteryName;
    public String schemeDeatil;
    public String income;
    public String schemeStatus;
    public String purchaseType;
    public String payment;
    public String projectBets;
    public String projectId;
    public String lotteryType;
    /**
     * Each record keeps a final reference to the MyColorItemBean that owns it. The only
     * constructor requires one, so a record cannot exist without an owner.
     */
    final MyColorItemBean myColorItemBean;

    public MyColorItemBean$RecordArrayBean(MyColorItemBean myColorItemBean) {
        this.myColorItemBean = myColorItemBean;
    }

}
