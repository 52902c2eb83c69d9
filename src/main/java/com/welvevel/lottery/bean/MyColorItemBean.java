package com.welvevel.lottery.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields with no accessors. The lists are null until assigned directly.
 */
public class MyColorItemBean {

    public String errorMsg;
    public String pages;
    public String statusCode;
    public List<Object> recordGjArray;
    public ArrayList<MyColorItemBean$RecordArrayBean> recordArray;


}
