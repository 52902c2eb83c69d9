/*
 * Shapes a response as a status, a status message and a list of rows, each row holding an event
 * value with home and away values as strings. The envelope matches SportsmanBean, but the rows are
 * a separate type.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class StatisticBean {

    private String status;
    private String statusMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Static nested, so rows can exist without an outer instance. All three fields start null.
     */
    public static class DataBean {

        private String away;
        private String event;
        private String home;

        public String getAway() {
            return away;
        }

        public String getEvent() {
            return event;
        }

        public String getHome() {
            return home;
        }

        public void setAway(String away) {
            this.away = away;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setHome(String home) {
            this.home = home;
        }
    }
}
