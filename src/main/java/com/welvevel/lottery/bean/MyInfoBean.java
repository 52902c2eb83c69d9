/*
 * Carries an int status, a message and an untyped data list, with status reading 0 until it is
 * assigned.
 */
package com.welvevel.lottery.bean;

import java.util.ArrayList;

public class MyInfoBean {
    @Override
    public String toString() {
        return "MyInfoBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public int status;
    public String msg;
    public ArrayList<Object> data;

}
