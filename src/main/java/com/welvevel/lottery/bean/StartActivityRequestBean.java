/*
 * Public-field holder for a status, a message and data carrying two advertising image strings.
 */
package com.welvevel.lottery.bean;

public class StartActivityRequestBean {
    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String advimgdownloadurl;
        public String advimg;
    }
}
