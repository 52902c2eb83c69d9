/*
 * Public-field holder for a status, a message and a nested token string.
 */
package com.welvevel.lottery.bean;

public class TokenBean {

    public DataBean data;
    public String msg;
    public int status;

    /**
     * data is printed through the default Object toString, so the token itself does not show.
     */
    @Override
    public String toString() {
        return "TokenBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        public String token;
    }
}
