/*
 * Models a reply made of a status code and a list of entries. Each entry holds an omitlist with
 * three summary beans and a chartlist of per-issue rows. Every level stores its values as Strings
 * under the same units, tens and hundreds names, so any numeric use needs parsing by the caller.
 * All nested classes are static, so each can be created on its own, and each exposes plain getter
 * and setter pairs with no checks.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class PaiLieSanBean {

    private String statusCode;
    /**
     * This field stays null until setDatas is called, and the getter returns the stored list
     * itself, so changes made through it affect this bean.
     */
    private List<DatasBean> datas;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the whole list reference and accepts null, so later callers of getDatas must handle
     * a null result.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * Groups the three summary beans, and any of them is null if it was never set.
         */
        private OmitlistBean omitlist;
        /**
         * Holds one ChartlistBean per issue, in whatever order the list was filled.
         */
        private List<ChartlistBean> chartlist;

        public OmitlistBean getOmitlist() {
            return omitlist;
        }

        public void setOmitlist(OmitlistBean omitlist) {
            this.omitlist = omitlist;
        }

        public List<ChartlistBean> getChartlist() {
            return chartlist;
        }

        public void setChartlist(List<ChartlistBean> chartlist) {
            this.chartlist = chartlist;
        }

        public static class OmitlistBean {

            private MaxJoinMapBean maxJoinMap;
            private CountMapBean countMap;
            private AvgElMapBean avgElMap;

            public MaxJoinMapBean getMaxJoinMap() {
                return maxJoinMap;
            }

            public void setMaxJoinMap(MaxJoinMapBean maxJoinMap) {
                this.maxJoinMap = maxJoinMap;
            }

            public CountMapBean getCountMap() {
                return countMap;
            }

            public void setCountMap(CountMapBean countMap) {
                this.countMap = countMap;
            }

            public AvgElMapBean getAvgElMap() {
                return avgElMap;
            }

            public void setAvgElMap(AvgElMapBean avgElMap) {
                this.avgElMap = avgElMap;
            }

            /**
             * MaxJoinMapBean, CountMapBean and AvgElMapBean declare the same three fields but are
             * unrelated types, so a value of one cannot be assigned to another without copying
             * each field.
             */
            public static class MaxJoinMapBean {

                /**
                 * Each field keeps its text as delivered, with no trimming or number check.
                 */
                private String units;
                private String hundreds;
                private String tens;

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
                }

                public String getHundreds() {
                    return hundreds;
                }

                public void setHundreds(String hundreds) {
                    this.hundreds = hundreds;
                }

                public String getTens() {
                    return tens;
                }

                public void setTens(String tens) {
                    this.tens = tens;
                }
            }

            /**
             * Has the same shape as MaxJoinMapBean, and only the field that stores it (countMap)
             * tells the two apart.
             */
            public static class CountMapBean {

                private String units;
                private String hundreds;
                private String tens;

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
                }

                public String getHundreds() {
                    return hundreds;
                }

                public void setHundreds(String hundreds) {
                    this.hundreds = hundreds;
                }

                public String getTens() {
                    return tens;
                }

                public void setTens(String tens) {
                    this.tens = tens;
                }
            }

            /**
             * Has the same shape again and is reached through avgElMap.
             */
            public static class AvgElMapBean {

                private String units;
                private String hundreds;
                private String tens;

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
                }

                public String getHundreds() {
                    return hundreds;
                }

                public void setHundreds(String hundreds) {
                    this.hundreds = hundreds;
                }

                public String getTens() {
                    return tens;
                }

                public void setTens(String tens) {
                    this.tens = tens;
                }
            }
        }

        /**
         * Adds issueNo to the units, tens and hundreds fields, which ties each row to one issue.
         */
        public static class ChartlistBean {

            private String units;
            /**
             * Because this is a String, sorting rows by it compares text rather than numbers, so
             * "10" sorts before "9".
             */
            private String issueNo;
            private String hundreds;
            private String tens;

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public String getIssueNo() {
                return issueNo;
            }

            public void setIssueNo(String issueNo) {
                this.issueNo = issueNo;
            }

            public String getHundreds() {
                return hundreds;
            }

            public void setHundreds(String hundreds) {
                this.hundreds = hundreds;
            }

            public String getTens() {
                return tens;
            }

            public void setTens(String tens) {
                this.tens = tens;
            }
        }
    }
}
