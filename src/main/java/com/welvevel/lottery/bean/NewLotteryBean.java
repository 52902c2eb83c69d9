/*
 * Bundles one bet order: user, lottery and issue identifiers, bet content, int counts and money,
 * flag strings, channel data and a list of per-issue items. It is built in one step through the
 * twelve-argument constructor, and after that each field can be read or replaced through its
 * accessor pair. No no-argument constructor is declared, so Java supplies none, and any code that
 * needs to create it without arguments has nothing to call.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class NewLotteryBean {

    private String userId;
    private String lotteryId;
    private String issueNo;
    private String content;
    private int betNum;
    private int ordMoney;
    private int multiple;
    private String betType;
    private String addtoflag;
    /**
     * Each entry pairs an issue number with an int muls value.
     */
    private List<OrderItemsBean> orderItems;
    private String channel;
    private String channelNO;

    /**
     * The arguments are positional and several share a type, so swapping two Strings such as
     * channel and channelNO, or two ints such as betNum and ordMoney, still compiles. The
     * orderItems reference is stored as given, so later changes to the caller's list show up here.
     */
    public NewLotteryBean(String userId, String lotteryId, String issueNo,
                          String content, int betNum, int ordMoney, int multiple, String betType,
                          String addtoflag, List<OrderItemsBean> orderItems, String channel, String channelNO) {
        this.userId = userId;
        this.lotteryId = lotteryId;
        this.issueNo = issueNo;
        this.content = content;
        this.betNum = betNum;
        this.ordMoney = ordMoney;
        this.multiple = multiple;
        this.betType = betType;
        this.addtoflag = addtoflag;
        this.orderItems = orderItems;
        this.channel = channel;
        this.channelNO = channelNO;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelNO() {
        return channelNO;
    }

    public void setChannelNO(String channelNO) {
        this.channelNO = channelNO;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBetNum() {
        return betNum;
    }

    public void setBetNum(int betNum) {
        this.betNum = betNum;
    }

    public int getOrdMoney() {
        return ordMoney;
    }

    public void setOrdMoney(int ordMoney) {
        this.ordMoney = ordMoney;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getBetType() {
        return betType;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public String getAddtoflag() {
        return addtoflag;
    }

    public void setAddtoflag(String addtoflag) {
        this.addtoflag = addtoflag;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * The channel and channelNO fields are left out of this string, so logs built from it do not
     * show them.
     */
    @Override
    public String toString() {
        return "NewLotteryBean{" +
                "userId='" + userId + '\'' +
                ", lotteryId='" + lotteryId + '\'' +
                ", issueNo='" + issueNo + '\'' +
                ", content='" + content + '\'' +
                ", betNum=" + betNum +
                ", ordMoney=" + ordMoney +
                ", multiple=" + multiple +
                ", betType='" + betType + '\'' +
                ", addtoflag='" + addtoflag + '\'' +
                ", orderItems=" + orderItems +
                '}';
    }

    /**
     * This is a static nested class, so it can be created without a NewLotteryBean instance. It
     * has only the implicit no-argument constructor, so issueNo starts as null and muls starts as
     * 0 until they are set.
     */
    public static class OrderItemsBean {

        private String issueNo;
        private int muls;

        public String getIssueNo() {
            return issueNo;
        }

        public void setIssueNo(String issueNo) {
            this.issueNo = issueNo;
        }

        public int getMuls() {
            return muls;
        }

        public void setMuls(int muls) {
            this.muls = muls;
        }
    }
}
