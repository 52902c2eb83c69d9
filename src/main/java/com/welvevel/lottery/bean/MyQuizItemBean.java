/*
 * Models a paged reply: the outer object holds code and message strings, DataEntity holds page
 * counters and totals, and ListEntity holds one entry each with team names, amounts and result
 * text.
 */
package com.welvevel.lottery.bean;

import java.util.ArrayList;
import java.util.List;

public class MyQuizItemBean {

    public String code;
    public String msg;
    public Object object;
    public DataEntity data;
    public String val;
    public String oldcode;
    public String oldmsg;
    public List<Object> list;

    public class DataEntity {

        /**
         * The page counters are Strings, so callers must parse them before any arithmetic, while
         * sumOrderMoney is an int and sumAwardMoney is a String.
         */
        public String currentPageNo;
        public String totalCount;
        public String totalPageCount;
        public String pageSize;
        public int sumOrderMoney;
        public String sumAwardMoney;
        public ArrayList<ListEntity> list;

        public class ListEntity {

            public String content;
            public String createtime;
            public String cresult;
            public int lotteryid;
            public int ordmoney;
            public String awardmoney;
            public String ordno;
            public String hometeamname;
            public String awayteamname;
            public String totalScore;
            public String wlhandicap;
            public String choosematch;
            public String userid;
            public String leaguename;
            public String buyStr;

            /**
             * Both accessors spell the name Totalscore, yet they read and write the totalScore
             * field.
             */
            public String getTotalscore() {
                return totalScore;
            }

            public void setTotalscore(String totalscore) {
                this.totalScore = totalscore;
            }
        }
    }
}
