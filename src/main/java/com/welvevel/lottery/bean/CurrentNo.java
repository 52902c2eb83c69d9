/*
 * Read-only holder filled by the JSON parser. Both values stay as text, so endTime must be parsed
 * before it can be compared with a time.
 */
package com.welvevel.lottery.bean;

/**
 * Current issue of a lottery type: issueNo and its sale deadline endTime ("yyyy-MM-dd HH:mm:ss").
 */
public class CurrentNo {

    private String issueNo;
    private String endTime;

    public String getIssueNo() {
        return issueNo;
    }

    public String getEndTime() {
        return endTime;
    }
}
