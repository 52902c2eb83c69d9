package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Response with code, msg and a list of rows. data is null unless set, and the list is kept by
 * reference, not copied.
 */
public class GuessMaster {
    private String code;
    private String msg;
    private List<GuessMaster$DataBean> data;

    public String getCode() {
        return code;
    }

    public List<GuessMaster$DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<GuessMaster$DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
