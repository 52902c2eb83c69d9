/*
 * Holds a name, a number, a pool value and a video string, plus a list of string maps, with plain
 * getters and setters.
 */
package com.welvevel.lottery.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LotteryBean {
    /**
     * The only String field with a non-null default; the other String fields read null until set.
     */
    private String lotteryName = "大乐透";
    private String lotteryNumber = null;
    private String lotteryBounsPool = null;
    /**
     * Starts as an empty ArrayList, so getMapList is non-null unless setMapList(null) is called;
     * the getter returns this same list, so callers adding maps change the bean directly.
     */
    private List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    private String lotteryVideo = null;

    public String getLotteryBounsPool() {
        return lotteryBounsPool;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getLotteryVideo() {
        return lotteryVideo;
    }

    public List<Map<String, String>> getMapList() {
        return mapList;
    }

    public void setLotteryBounsPool(String lotteryBounsPool) {
        this.lotteryBounsPool = lotteryBounsPool;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLotteryVideo(String lotteryVideo) {
        this.lotteryVideo = lotteryVideo;
    }

    public void setMapList(List<Map<String, String>> mapList) {
        this.mapList = mapList;
    }
}
