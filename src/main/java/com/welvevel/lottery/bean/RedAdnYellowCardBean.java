package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Match events of one match (goals, penalties, headers and cards), the reply of jsbf/skill.
 */
public class RedAdnYellowCardBean {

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
     * One event: minute, player, team ("1" home, "2" away) and event code (GOAL, PENALTY, HEAD,
     * YELLOW, YELLOWRED, RED).
     */
    public static class DataBean {

        private String time;
        private String player;
        private String team;
        private String event;

        public String getTime() {
            return time;
        }

        public String getPlayer() {
            return player;
        }

        public String getTeam() {
            return team;
        }

        public String getEvent() {
            return event;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public void setEvent(String event) {
            this.event = event;
        }
    }
}
