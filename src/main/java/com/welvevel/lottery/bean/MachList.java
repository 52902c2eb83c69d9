package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Response with code, msg and a list of rows. data stays null unless set and is kept by reference,
 * not copied.
 */
public class MachList {

    private String code;
    private String msg;
    private List<MachList$DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MachList$DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<MachList$DataBean> data) {
        this.data = data;
    }
}
