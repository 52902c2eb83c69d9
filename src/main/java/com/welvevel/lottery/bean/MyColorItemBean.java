/*
 * Holds a page of records as public fields with no accessors, each record a RecordArrayBean of
 * twelve public String fields.
 */
package com.welvevel.lottery.bean;

import java.util.ArrayList;
import java.util.List;

public class MyColorItemBean {

    public String errorMsg;
    public String pages;
    public String statusCode;
    /**
     * recordGjArray holds untyped elements, and both lists are null until assigned.
     */
    public List<Object> recordGjArray;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be assigned.
     */
    public ArrayList<MyColorItemBean.RecordArrayBean> recordArray;

    public static class RecordArrayBean {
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

    }
}
