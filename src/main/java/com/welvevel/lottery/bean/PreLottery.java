/*
 * Builds the order data for one lottery purchase. The constructor takes the issue, content,
 * lottery type, bet count, amount and user credentials, and fills each other field except detail
 * with a fixed code, most of them strings. Setters can then override any of these values. The
 * detail JSON string is never set by the constructor: setDetail derives it from the current bets
 * and issueNo, so call it after those hold their final values and before detail is read.
 */
package com.welvevel.lottery.bean;

public class PreLottery {
    private String issueNo;
    private String bets;
    private String betType;
    private String playType;
    private String totalIssue;
    private String totalBet;
    private String stopBetting;
    private String addtionSupper;
    private String btzh;
    private String stopCondition;
    private String projectDesc;
    private String projectType;
    private String projectHold;
    private String projectOpenState;
    private String projectBuy;
    private String projectCount;
    private String projectCommissions;
    private String shopkeeperId;
    private String userId;
    private String userName;
    private String userKey;
    private String lotteryType;
    private String platform;
    private String loginName;
    private String content;
    /**
     * isAuto is the only numeric field. Counts and amounts such as bets and totalAmount are kept
     * as strings, so whoever reads them must check and parse them.
     */
    private int isAuto;
    /**
     * Stays null after construction, because this is the one field the constructor does not
     * assign.
     */
    private String detail;
    private String channelNo;
    private String totalAmount;

    /**
     * All nine parameters are Strings, so swapping two arguments still compiles without error.
     * Callers must keep exactly this order.
     */
    public PreLottery(String issueNo, String content, String lotteryType, String bets, String totalAmount,
                      String loginName, String userKey, String userId, String userName) {
        this.issueNo = issueNo;
        this.content = content;
        this.lotteryType = lotteryType;
        this.bets = bets;
        this.totalAmount = totalAmount;
        this.loginName = loginName;
        this.userKey = userKey;
        this.userId = userId;
        this.userName = userName;

        // From here every remaining field gets a fixed default, all of them strings except isAuto.
        // projectDesc is set to an empty string, not left null.
        this.betType = "02";
        this.playType = "2";
        this.totalIssue = "1";
        this.totalBet = "1";
        this.stopBetting = "1";
        this.addtionSupper = "0";
        this.btzh = "0";
        this.stopCondition = "0";
        this.projectDesc = "";
        this.projectType = "0";
        this.projectHold = "0";
        this.projectOpenState = "2";
        this.projectBuy = "1";
        this.projectCount = "1";
        this.projectCommissions = "5";
        this.shopkeeperId = "0";
        this.isAuto = 0;
        this.channelNo = "H5";
        this.platform = "210";
    }

    public String getAddtionSupper() {
        return addtionSupper;
    }

    public String getBetType() {
        return betType;
    }

    public String getBets() {
        return bets;
    }

    public String getBtzh() {
        return btzh;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns null until setDetail has run at least once.
     */
    public String getDetail() {
        return detail;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlayType() {
        return playType;
    }

    public String getProjectBuy() {
        return projectBuy;
    }

    public String getProjectCommissions() {
        return projectCommissions;
    }

    public String getProjectCount() {
        return projectCount;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getProjectHold() {
        return projectHold;
    }

    public String getProjectOpenState() {
        return projectOpenState;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getShopkeeperId() {
        return shopkeeperId;
    }

    public String getStopBetting() {
        return stopBetting;
    }

    public String getStopCondition() {
        return stopCondition;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalBet() {
        return totalBet;
    }

    public String getTotalIssue() {
        return totalIssue;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddtionSupper(String addtionSupper) {
        this.addtionSupper = addtionSupper;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    /**
     * Changing bets does not refresh detail. Call setDetail again so the amount and bet count
     * inside it match.
     */
    public void setBets(String bets) {
        this.bets = bets;
    }

    public void setBtzh(String btzh) {
        this.btzh = btzh;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes no argument and builds detail from the bets and issueNo fields as they stand at call
     * time. For example, with bets "3" and issueNo "100", betCount is 3 and detail becomes
     * [{"amount":"6","muls":"1","bets":"3","issueNo":"100"}].
     */
    public void setDetail() {
        // Throws NumberFormatException if bets is null, empty or not a plain integer, and detail
        // is then left as it was.
        int betCount = Integer.parseInt(bets);
        // The amount is always twice the bet count with the multiplier fixed at "1", and it is not
        // taken from totalAmount. A bet count above Integer.MAX_VALUE / 2 wraps the product to a
        // negative number.
        this.detail = "[{\"amount\":\"" + (betCount * 2) + "\",\"muls\":\"1\",\"bets\":\"" + bets + "\",\"issueNo\":\"" + issueNo + "\"}]";
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * As with setBets, detail keeps the old issue number until setDetail is called again.
     */
    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProjectBuy(String projectBuy) {
        this.projectBuy = projectBuy;
    }

    public void setProjectCommissions(String projectCommissions) {
        this.projectCommissions = projectCommissions;
    }

    public void setProjectCount(String projectCount) {
        this.projectCount = projectCount;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    public void setProjectHold(String projectHold) {
        this.projectHold = projectHold;
    }

    public void setProjectOpenState(String projectOpenState) {
        this.projectOpenState = projectOpenState;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setShopkeeperId(String shopkeeperId) {
        this.shopkeeperId = shopkeeperId;
    }

    public void setStopBetting(String stopBetting) {
        this.stopBetting = stopBetting;
    }

    public void setStopCondition(String stopCondition) {
        this.stopCondition = stopCondition;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalBet(String totalBet) {
        this.totalBet = totalBet;
    }

    public void setTotalIssue(String totalIssue) {
        this.totalIssue = totalIssue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
