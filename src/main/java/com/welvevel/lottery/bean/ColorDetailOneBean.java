/*
 * Parsed progress list of one order; each record gives the shop address, the stage text and a
 * description.
 */
package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Progress records of one order, oldest first. operationtype starts with the stage digit; a
 * description may end with "|" and the poster URL.
 */
public class ColorDetailOneBean {

    public List<DataBean> data;

    public static class DataBean {
        public String shopaddress;
        public String operationtype;
        public String description;
    }
}
