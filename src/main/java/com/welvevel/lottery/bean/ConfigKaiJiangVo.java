/*
 * Parsed draw result of one lottery issue. Every field is filled only by the JSON parser, and
 * nothing here checks that data is present. Callers reading getData().get(0) must therefore guard
 * against a null or empty list.
 */
package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Draw of one issue: data[0] holds the issue, prize pool, prize table, winning numbers and open
 * date ("yyyy-MM-dd HH:mm").
 */
public class ConfigKaiJiangVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String issueNo;
        /**
         * The prize pool is text, not a number, so it must be parsed before any arithmetic.
         */
        private String bonuspoolAmount;
        /**
         * One entry per prize level, kept in the order the reply lists them.
         */
        private List<ConfigBean> config;
        /**
         * Comma separated, red balls first, e.g. "01,05,12,20,33,04,09".
         */
        private String winNumber;
        private String openDate;

        public String getIssueNo() {
            return issueNo;
        }

        public String getBonuspoolAmount() {
            return bonuspoolAmount;
        }

        public List<ConfigBean> getConfig() {
            return config;
        }

        public String getWinNumber() {
            return winNumber;
        }

        public String getOpenDate() {
            return openDate;
        }

        /**
         * One prize level: its name, the number of winners and the prize per winner, all text.
         */
        public static class ConfigBean {

            private String levelName;
            /**
             * count and bonus stay strings as well; both need parsing before they can be summed or
             * compared.
             */
            private String count;
            private String bonus;

            public String getLevelName() {
                return levelName;
            }

            public String getCount() {
                return count;
            }

            public String getBonus() {
                return bonus;
            }
        }
    }
}
