/*
 * Holds a status, a status message and a public list of records, each made of String and Object
 * fields plus two nested win/eq/lose holders. Every member is a public field that is set and read
 * directly, and toString is the only behaviour.
 */
package com.welvevel.lottery.bean;

import java.util.ArrayList;

public class MyFocusItemBean {

    public String status;
    public String statusMsg;
    /**
     * Printing this list calls each DataEntity's inherited Object.toString, so entries show as a
     * class name and hash rather than their field values.
     */
    public  ArrayList<DataEntity>data;


    @Override
    public String toString() {
        return "MyFocusItemBean{" +
                "status='" + status + '\'' +
                ", statusMsg='" + statusMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * MyFocusItemBean and outside code must create it as outer.new DataEntity().
     */
    public class DataEntity {

        public String id;
        public String tId;
        public String tName;
        public String tColor;
        public Object tvLive;
        public String tLevel;
        public String status;
        public Object br;
        public String startTime;
        public String scoreStat;
        public String allScore;
        public String halfScore;
        public String aRed;
        public String hRed;
        public String aYellow;
        public String hYellow;
        public Object rq;
        public String hLogo;
        public String aLogo;
        public String homeTeam;
        public String awayTeam;
        public AsiaVoEntity asiaVo;
        public EroupVoEntity eroupVo;
        public String handicap;
        public Object matchTime;
        public Object matchNo;
        public Object matchNoSort;

        public class AsiaVoEntity {
            public String win;
            public String eq;
            public String lose;
            public Object date;
        }

        public class EroupVoEntity {
            public String win;
            public String eq;
            public String lose;
            public Object date;
        }
    }
}
