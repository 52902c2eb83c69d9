/*
 * Read-only holder filled from JSON: a list of match events, each with minute, player, side and
 * kind.
 */
package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Match events of one match (goals, penalties, headers and cards), the reply of jsbf/skill.
 */
public class RedAdnYellowCardBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One event: minute, player, team ("1" home, "2" away) and event code (GOAL, PENALTY, HEAD,
     * YELLOW, YELLOWRED, RED).
     */
    public static class DataBean {

        private String time;
        private String player;
        /**
         * Every field here is a string, so team and event are matched with equals against values
         * such as "1" or "RED".
         */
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
    }
}
