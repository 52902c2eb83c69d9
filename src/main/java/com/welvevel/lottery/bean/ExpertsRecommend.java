/*
 * Holds a nested response shape as plain mutable objects with no logic beyond accessors and
 * toString. The outer object pairs a status string and a message with one DataBean, and DataBean
 * pairs a CountMapBean of three counters with a list of ExpertMatchVoBean rows. Nothing is created
 * eagerly, so a caller walking getData().getExpertMatchVo() must check each level for null before
 * going deeper. No class here overrides equals or hashCode, so two objects holding the same values
 * still compare unequal.
 */
package com.welvevel.lottery.bean;
import java.util.List;

/**
 * status and statusMsg are kept as free text and are never checked or parsed here, so any meaning
 * of a status value lives in callers.
 */
public class ExpertsRecommend {

    /**
     * Null until setData runs; the getter hands back the same DataBean, so changes made through it
     * show in this wrapper.
     */
    private ExpertsRecommend.DataBean data;
    private String status;
    private String statusMsg;

    public ExpertsRecommend.DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setData(ExpertsRecommend.DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Static nested class, so it can be created without an ExpertsRecommend instance and holds no
     * reference to one.
     */
    public static class DataBean {

        /**
         * Stays null until setCountMap is called; there is no default CountMapBean.
         */
        private ExpertsRecommend.DataBean.CountMapBean countMap;
        /**
         * The setter stores the caller's list reference as is, so later additions or removals on
         * that list are seen through getExpertMatchVo, and a null list stays null.
         */
        private List<ExpertsRecommend.DataBean.ExpertMatchVoBean> expertMatchVo;

        public ExpertsRecommend.DataBean.CountMapBean getCountMap() {
            return countMap;
        }

        /**
         * Returns the stored list itself, not a copy, so callers can change the rows this bean
         * holds.
         */
        public List<ExpertsRecommend.DataBean.ExpertMatchVoBean> getExpertMatchVo() {
            return expertMatchVo;
        }

        public void setCountMap(ExpertsRecommend.DataBean.CountMapBean countMap) {
            this.countMap = countMap;
        }

        public void setExpertMatchVo(List<ExpertsRecommend.DataBean.ExpertMatchVoBean> expertMatchVo) {
            this.expertMatchVo = expertMatchVo;
        }

         @Override
        public String toString() {
            // Builds the text by concatenation: countMap prints in Object's default form (class
            // name and hash) because CountMapBean has no toString, while the list prints as [a, b]
            // using each row's own toString; either field prints as null when unset.
            return "DataBean{" +
                    "countMap=" + countMap +
                    ", expertMatchVo=" + expertMatchVo +
                    '}';
        }

        /**
         * One row of ExpertsRecommend.DataBean.expertMatchVo. Fields have no defaults: every String and
         * Object field reads null until set, and money reads 0.
         */
        public static class ExpertMatchVoBean {

            private String matchId;
            private String homeTeam;
            private String awayTeam;
            /**
             * The two logo fields are typed Object, so their runtime type is whatever was set;
             * getALogo and getHLogo return them uncast.
             */
            private Object hLogo;
            private Object aLogo;
            private String matchNo;
            private String playTime;
            private String deadLine;
            private String leagueName;
            private Object leagueColor;
            /**
             * The three spf_*_sp values are Object while the matching rqSpf_*_sp values below are
             * String, so code reading both groups must type-check or cast the Object ones before
             * using them as text or numbers.
             */
            private Object spf_3_sp;
            private Object spf_1_sp;
            private Object spf_0_sp;
            private String rqSpf_3_sp;
            private String rqSpf_1_sp;
            private String rqSpf_0_sp;
            /**
             * Scores are Object, not numeric; totalScore and halfScore carry no parsing or range
             * check.
             */
            private Object halfScore;
            private Object totalScore;
            private String handicap;
            /**
             * This row-level status is separate from the outer ExpertsRecommend.status; setting
             * one never changes the other.
             */
            private String status;
            private String id;
            /**
             * createTime, updateTime, playTime and deadLine are all Strings, so ordering or
             * comparing them depends on how callers parse the text.
             */
            private String createTime;
            private String updateTime;
            private String matchResult;
            private String gameType;
            private String result;
            private Object resultStatus;
            /**
             * The only primitive field in the row; it cannot be null, so an unset amount and an
             * explicit 0 look the same.
             */
            private int money;
            private String isDisplay;

            /**
             * Under java.beans naming, getALogo maps to a property named ALogo rather than aLogo,
             * because a name with two leading capitals is kept as is; getHLogo likewise maps to
             * HLogo.
             */
            public Object getALogo() {
                return aLogo;
            }

            public String getAwayTeam() {
                return awayTeam;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDeadLine() {
                return deadLine;
            }

            public String getGameType() {
                return gameType;
            }

            public Object getHLogo() {
                return hLogo;
            }

            public Object getHalfScore() {
                return halfScore;
            }

            public String getHandicap() {
                return handicap;
            }

            public String getHomeTeam() {
                return homeTeam;
            }

            public String getId() {
                return id;
            }

            public String getIsDisplay() {
                return isDisplay;
            }

            public Object getLeagueColor() {
                return leagueColor;
            }

            public String getLeagueName() {
                return leagueName;
            }

            public String getMatchId() {
                return matchId;
            }

            public String getMatchNo() {
                return matchNo;
            }

            public String getMatchResult() {
                return matchResult;
            }

            public int getMoney() {
                return money;
            }

            public String getPlayTime() {
                return playTime;
            }

            public String getResult() {
                return result;
            }

            public Object getResultStatus() {
                return resultStatus;
            }

            public String getRqSpf_0_sp() {
                return rqSpf_0_sp;
            }

            public String getRqSpf_1_sp() {
                return rqSpf_1_sp;
            }

            public String getRqSpf_3_sp() {
                return rqSpf_3_sp;
            }

            public Object getSpf_0_sp() {
                return spf_0_sp;
            }

            public Object getSpf_1_sp() {
                return spf_1_sp;
            }

            public Object getSpf_3_sp() {
                return spf_3_sp;
            }

            public String getStatus() {
                return status;
            }

            public Object getTotalScore() {
                return totalScore;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setALogo(Object aLogo) {
                this.aLogo = aLogo;
            }

            public void setAwayTeam(String awayTeam) {
                this.awayTeam = awayTeam;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDeadLine(String deadLine) {
                this.deadLine = deadLine;
            }

            public void setGameType(String gameType) {
                this.gameType = gameType;
            }

            public void setHLogo(Object hLogo) {
                this.hLogo = hLogo;
            }

            public void setHalfScore(Object halfScore) {
                this.halfScore = halfScore;
            }

            public void setHandicap(String handicap) {
                this.handicap = handicap;
            }

            public void setHomeTeam(String homeTeam) {
                this.homeTeam = homeTeam;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsDisplay(String isDisplay) {
                this.isDisplay = isDisplay;
            }

            public void setLeagueColor(Object leagueColor) {
                this.leagueColor = leagueColor;
            }

            public void setLeagueName(String leagueName) {
                this.leagueName = leagueName;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public void setMatchNo(String matchNo) {
                this.matchNo = matchNo;
            }

            public void setMatchResult(String matchResult) {
                this.matchResult = matchResult;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setResultStatus(Object resultStatus) {
                this.resultStatus = resultStatus;
            }

            public void setRqSpf_0_sp(String rqSpf_0_sp) {
                this.rqSpf_0_sp = rqSpf_0_sp;
            }

            public void setRqSpf_1_sp(String rqSpf_1_sp) {
                this.rqSpf_1_sp = rqSpf_1_sp;
            }

            public void setRqSpf_3_sp(String rqSpf_3_sp) {
                this.rqSpf_3_sp = rqSpf_3_sp;
            }

            public void setSpf_0_sp(Object spf_0_sp) {
                this.spf_0_sp = spf_0_sp;
            }

            public void setSpf_1_sp(Object spf_1_sp) {
                this.spf_1_sp = spf_1_sp;
            }

            public void setSpf_3_sp(Object spf_3_sp) {
                this.spf_3_sp = spf_3_sp;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTotalScore(Object totalScore) {
                this.totalScore = totalScore;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            @Override
            public String toString() {
                // Quotes String fields in single quotes and leaves Object and int fields bare, so
                // an unset homeTeam prints homeTeam='null' while an unset hLogo prints hLogo=null;
                // all 29 fields appear in declaration order.
                return "ExpertMatchVoBean{" +
                        "matchId='" + matchId + '\'' +
                        ", homeTeam='" + homeTeam + '\'' +
                        ", awayTeam='" + awayTeam + '\'' +
                        ", hLogo=" + hLogo +
                        ", aLogo=" + aLogo +
                        ", matchNo='" + matchNo + '\'' +
                        ", playTime='" + playTime + '\'' +
                        ", deadLine='" + deadLine + '\'' +
                        ", leagueName='" + leagueName + '\'' +
                        ", leagueColor=" + leagueColor +
                        ", spf_3_sp=" + spf_3_sp +
                        ", spf_1_sp=" + spf_1_sp +
                        ", spf_0_sp=" + spf_0_sp +
                        ", rqSpf_3_sp='" + rqSpf_3_sp + '\'' +
                        ", rqSpf_1_sp='" + rqSpf_1_sp + '\'' +
                        ", rqSpf_0_sp='" + rqSpf_0_sp + '\'' +
                        ", halfScore=" + halfScore +
                        ", totalScore=" + totalScore +
                        ", handicap='" + handicap + '\'' +
                        ", status='" + status + '\'' +
                        ", id='" + id + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", updateTime='" + updateTime + '\'' +
                        ", matchResult='" + matchResult + '\'' +
                        ", gameType='" + gameType + '\'' +
                        ", result='" + result + '\'' +
                        ", resultStatus=" + resultStatus +
                        ", money=" + money +
                        ", isDisplay='" + isDisplay + '\'' +
                        '}';
            }
        }

        /**
         * Three int counters with no toString; each reads 0 until set, and nothing here keeps
         * winNum or continueWinNum within recommNum.
         */
        public static class CountMapBean {

            private int continueWinNum;
            private int recommNum;
            private int winNum;

            public int getContinueWinNum() {
                return continueWinNum;
            }

            public int getRecommNum() {
                return recommNum;
            }

            public int getWinNum() {
                return winNum;
            }

            public void setContinueWinNum(int continueWinNum) {
                this.continueWinNum = continueWinNum;
            }

            public void setRecommNum(int recommNum) {
                this.recommNum = recommNum;
            }

            public void setWinNum(int winNum) {
                this.winNum = winNum;
            }
        }
    }
}
