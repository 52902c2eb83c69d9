/*
 * Mirrors a nested chart response: a status code and a list of DatasBean entries, each pairing a
 * chartlist of per-issue rows with one omitlist. Each row gives an issue number with its redball
 * and blueball values as single strings. The omitlist holds three maps, each again a redball and
 * blueball string pair. Every nested type is a static class with plain accessors, so each level
 * can be built on its own, and nothing here parses the strings.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class ZouShiTuBean {

    private String statusCode;
    /**
     * Null until setDatas runs.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static class DatasBean {

        /**
         * The two are set independently, so one entry may have rows without an omitlist or the
         * reverse. Both start null.
         */
        private List<ChartlistBean> chartlist;
        private OmitlistBean omitlist;

        public List<ChartlistBean> getChartlist() {
            return chartlist;
        }

        public OmitlistBean getOmitlist() {
            return omitlist;
        }

        public void setChartlist(List<ChartlistBean> chartlist) {
            this.chartlist = chartlist;
        }

        public void setOmitlist(OmitlistBean omitlist) {
            this.omitlist = omitlist;
        }

        /**
         * redball and blueball are each one unparsed string, so splitting them into numbers is
         * left to the caller.
         */
        public static class ChartlistBean {

            private String blueball;
            private String issueNo;
            private String redball;

            public String getBlueball() {
                return blueball;
            }

            public String getIssueNo() {
                return issueNo;
            }

            public String getRedball() {
                return redball;
            }

            public void setBlueball(String blueball) {
                this.blueball = blueball;
            }

            public void setIssueNo(String issueNo) {
                this.issueNo = issueNo;
            }

            public void setRedball(String redball) {
                this.redball = redball;
            }
        }

        /**
         * Groups three maps of the same shape. Reading a value takes two null checks, one for the
         * map and one for its field.
         */
        public static class OmitlistBean {

            private AvgElMapBean avgElMap;
            private CountMapBean countMap;
            private MaxJoinMapBean maxJoinMap;

            public AvgElMapBean getAvgElMap() {
                return avgElMap;
            }

            public CountMapBean getCountMap() {
                return countMap;
            }

            public MaxJoinMapBean getMaxJoinMap() {
                return maxJoinMap;
            }

            public void setAvgElMap(AvgElMapBean avgElMap) {
                this.avgElMap = avgElMap;
            }

            public void setCountMap(CountMapBean countMap) {
                this.countMap = countMap;
            }

            public void setMaxJoinMap(MaxJoinMapBean maxJoinMap) {
                this.maxJoinMap = maxJoinMap;
            }

            /**
             * AvgElMapBean, CountMapBean and MaxJoinMapBean have the same two fields but are
             * separate types. A value from one cannot be assigned to another without copying field
             * by field.
             */
            public static class AvgElMapBean {

                private String blueball;
                private String redball;


                public String getBlueball() {
                    return blueball;
                }

                public String getRedball() {
                    return redball;
                }


                public void setBlueball(String blueball) {
                    this.blueball = blueball;
                }

                public void setRedball(String redball) {
                    this.redball = redball;
                }

            }

            /**
             * Same redball and blueball layout as AvgElMapBean; both strings start null.
             */
            public static class CountMapBean {

                private String blueball;
                private String redball;


                public String getBlueball() {
                    return blueball;
                }

                public String getRedball() {
                    return redball;
                }


                public void setBlueball(String blueball) {
                    this.blueball = blueball;
                }

                public void setRedball(String redball) {
                    this.redball = redball;
                }

            }

            /**
             * Same layout again. The three maps share no common supertype, so code that treats
             * them alike must be repeated for each type.
             */
            public static class MaxJoinMapBean {

                private String blueball;
                private String redball;

                public String getBlueball() {
                    return blueball;
                }

                public String getRedball() {
                    return redball;
                }


                public void setBlueball(String blueball) {
                    this.blueball = blueball;
                }

                public void setRedball(String redball) {
                    this.redball = redball;
                }

            }
        }
    }



}
