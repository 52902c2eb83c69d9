/*
 * Parsed order detail with the draw time, the bonus and the winning numbers, all kept as strings.
 */
package com.welvevel.lottery.bean;

/**
 * Detail of one order: detail holds the bets separated by '#'; openNumber is empty until drawn.
 */
public class ColorDetailTwoBean {

    public String detail;
    public String lotteryTime;
    public String bonus;
    public String openNumber;
}
