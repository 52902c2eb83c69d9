/*
 * Holds a status, a status message and a list of records. Each record carries String fields such
 * as homeTeam, awayTeam, startTime and the score texts, several Object-typed fields, and two
 * nested win/eq/lose holders. Every field is private behind a getter and setter pair with no
 * checks, so values pass through unchanged. The Object-typed fields accept any value and need a
 * cast before use.
 */
package com.welvevel.lottery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only DataBean and its nested beans implement Serializable. PlayList itself does not, so the
 * wrapper cannot go through Java serialization, though its items can.
 */
public class PlayList {

    private String status;
    private String statusMsg;
    /**
     * The getter hands back this list itself rather than a copy, so edits made through it change
     * the bean.
     */
    private List<DataBean> data;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference, and passing null makes getData return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping a field changes that value, and bytes written before the change then fail to
     * read back with InvalidClassException.
     */
    public static class DataBean implements Serializable{

        private String id;
        private String tId;
        private String tName;
        private String tColor;
        /**
         * Here tvLive and matchTime are Strings, whereas the matching fields in
         * MyFocusItemBean.DataEntity are Object.
         */
        private String tvLive;
        private String tLevel;
        private String status;
        /**
         * Serializing a DataBean succeeds only if br, rq, matchNo and matchNoSort hold null or
         * Serializable values at that moment; any other object throws NotSerializableException.
         */
        private Object br;
        /**
         * The startTime and score fields are Strings, so comparing or summing them needs parsing
         * first. As text, "2".compareTo("10") is positive.
         */
        private String startTime;
        private String scoreStat;
        private String allScore;
        private String halfScore;
        private String aRed;
        private String hRed;
        private String aYellow;
        private String hYellow;
        private Object rq;
        private String hLogo;
        private String aLogo;
        private String homeTeam;
        private String awayTeam;
        private AsiaVoBean asiaVo;
        private EroupVoBean eroupVo;
        private String handicap;
        private String matchTime;
        private Object matchNo;
        /**
         * Because matchNo and matchNoSort are Object, ordering records by them needs a cast to a
         * comparable type first.
         */
        private Object matchNoSort;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Under JavaBeans naming, a name whose first two letters are capitals keeps its case. So
         * getTId and setTId form a property named TId, not tId, and the same holds for TName,
         * TColor, TLevel, ARed, HRed, AYellow, HYellow, HLogo and ALogo.
         */
        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }

        public String getTName() {
            return tName;
        }

        public void setTName(String tName) {
            this.tName = tName;
        }

        public String getTColor() {
            return tColor;
        }

        public void setTColor(String tColor) {
            this.tColor = tColor;
        }

        public String getTvLive() {
            return tvLive;
        }

        public void setTvLive(String tvLive) {
            this.tvLive = tvLive;
        }

        public String getTLevel() {
            return tLevel;
        }

        public void setTLevel(String tLevel) {
            this.tLevel = tLevel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getBr() {
            return br;
        }

        /**
         * Takes any object, and its type is only tested at serialization or wherever a caller
         * casts it.
         */
        public void setBr(Object br) {
            this.br = br;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getScoreStat() {
            return scoreStat;
        }

        public void setScoreStat(String scoreStat) {
            this.scoreStat = scoreStat;
        }

        public String getAllScore() {
            return allScore;
        }

        public void setAllScore(String allScore) {
            this.allScore = allScore;
        }

        public String getHalfScore() {
            return halfScore;
        }

        public void setHalfScore(String halfScore) {
            this.halfScore = halfScore;
        }

        public String getARed() {
            return aRed;
        }

        public void setARed(String aRed) {
            this.aRed = aRed;
        }

        public String getHRed() {
            return hRed;
        }

        public void setHRed(String hRed) {
            this.hRed = hRed;
        }

        public String getAYellow() {
            return aYellow;
        }

        public void setAYellow(String aYellow) {
            this.aYellow = aYellow;
        }

        public String getHYellow() {
            return hYellow;
        }

        public void setHYellow(String hYellow) {
            this.hYellow = hYellow;
        }

        public Object getRq() {
            return rq;
        }

        public void setRq(Object rq) {
            this.rq = rq;
        }

        public String getHLogo() {
            return hLogo;
        }

        public void setHLogo(String hLogo) {
            this.hLogo = hLogo;
        }

        public String getALogo() {
            return aLogo;
        }

        public void setALogo(String aLogo) {
            this.aLogo = aLogo;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getAwayTeam() {
            return awayTeam;
        }

        public void setAwayTeam(String awayTeam) {
            this.awayTeam = awayTeam;
        }

        /**
         * Returns the nested bean itself, or null if none was set, so callers must check for null
         * before reading win, eq or lose.
         */
        public AsiaVoBean getAsiaVo() {
            return asiaVo;
        }

        public void setAsiaVo(AsiaVoBean asiaVo) {
            this.asiaVo = asiaVo;
        }

        public EroupVoBean getEroupVo() {
            return eroupVo;
        }

        public void setEroupVo(EroupVoBean eroupVo) {
            this.eroupVo = eroupVo;
        }

        public String getHandicap() {
            return handicap;
        }

        public void setHandicap(String handicap) {
            this.handicap = handicap;
        }

        /**
         * The text is stored as given, with no parsing into a time type.
         */
        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public Object getMatchNo() {
            return matchNo;
        }

        public void setMatchNo(Object matchNo) {
            this.matchNo = matchNo;
        }

        public Object getMatchNoSort() {
            return matchNoSort;
        }

        public void setMatchNoSort(Object matchNoSort) {
            this.matchNoSort = matchNoSort;
        }

        /**
         * This class is static nested and Serializable, so it is written along with its DataBean.
         * Its date field is Object, so the same rule as for br applies to it.
         */
        public static class AsiaVoBean implements Serializable{

            private String win;
            private String eq;
            private String lose;
            /**
             * Any value is accepted here, but a non-Serializable one makes the enclosing DataBean
             * fail to serialize.
             */
            private Object date;

            public String getWin() {
                return win;
            }

            public void setWin(String win) {
                this.win = win;
            }

            public String getEq() {
                return eq;
            }

            public void setEq(String eq) {
                this.eq = eq;
            }

            public String getLose() {
                return lose;
            }

            public void setLose(String lose) {
                this.lose = lose;
            }

            public Object getDate() {
                return date;
            }

            public void setDate(Object date) {
                this.date = date;
            }
        }

        /**
         * Has the same fields and rules as AsiaVoBean but is a separate type, so one cannot be
         * assigned to the other.
         */
        public static class EroupVoBean implements Serializable{

            private String win;
            private String eq;
            private String lose;
            private Object date;

            public String getWin() {
                return win;
            }

            public void setWin(String win) {
                this.win = win;
            }

            public String getEq() {
                return eq;
            }

            public void setEq(String eq) {
                this.eq = eq;
            }

            public String getLose() {
                return lose;
            }

            public void setLose(String lose) {
                this.lose = lose;
            }

            public Object getDate() {
                return date;
            }

            public void setDate(Object date) {
                this.date = date;
            }
        }
    }
}
