/*
 * Read-only reply holder. code stays a string, so callers compare it with equals rather than as a
 * number.
 */
package com.welvevel.lottery.bean;

/**
 * Answer of the points bet (gobuy): code "1111" placed, "1" session expired, any other code
 * failed; msg is the text to show.
 */
public class LotteryResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
