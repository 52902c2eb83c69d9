/*
 * Parsed reply to the activation call; msg holds the server's text.
 */
package com.welvevel.lottery.bean;

/**
 * Answer to the first-run activation report. status 1 means the device was recorded.
 */
public class ActivateBean {
    public int status;
    public String msg;
}
