/*
 * Holds ten String values for one football entry, each with a getter and setter and no other
 * behaviour.
 */
package com.welvevel.lottery.bean;

/**
 * Has no constructor arguments, toString, equals or validation; every field accepts any String,
 * including null.
 */
public class FootBallBean {
    /**
     * The explicit null initializers match Java's default for fields, so every getter returns null
     * until its setter is called; code that concatenates or compares these values must guard for
     * that.
     */
    private String banQuanChang = null;
    private String grade = null;
    private String group = null;
    private String mainGroup = null;
    private String number = null;
    private String rateName = null;
    private String status = null;
    /**
     * time is plain text; no format is parsed or checked.
     */
    private String time = null;
    private String totalFoot = null;
    private String winResult = null;

    public String getBanQuanChang() {
        return banQuanChang;
    }

    public String getGrade() {
        return grade;
    }

    public String getGroup() {
        return group;
    }

    public String getMainGroup() {
        return mainGroup;
    }

    public String getNumber() {
        return number;
    }

    public String getRateName() {
        return rateName;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTotalFoot() {
        return totalFoot;
    }

    public String getWinResult() {
        return winResult;
    }

    public void setBanQuanChang(String banQuanChang) {
        this.banQuanChang = banQuanChang;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setMainGroup(String mainGroup) {
        this.mainGroup = mainGroup;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalFoot(String totalFoot) {
        this.totalFoot = totalFoot;
    }

    public void setWinResult(String winResult) {
        this.winResult = winResult;
    }


}
