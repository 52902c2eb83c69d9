/*
 * Models a response envelope made of a status, a status message and a list of player rows. Each
 * DataBean row carries a player's name, id, shirt number, team and position values, all as
 * strings. Values pass only through accessors, which check nothing.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class SportsmanBean {

    private String status;
    private String statusMsg;
    /**
     * Null until setData runs, so code that loops over it must handle null as well as an empty
     * list.
     */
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
     * Declared static, so rows can be created without an enclosing SportsmanBean instance.
     */
    public static class DataBean {

        private String currPos;
        private String playerName;
        private String playerOid;
        /**
         * Kept as a String, so converting it to a number is up to the reader.
         */
        private String shirtNumber;
        private String team;
        private String teamPos;
        private String type;

        public String getCurrPos() {
            return currPos;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerOid() {
            return playerOid;
        }

        public String getShirtNumber() {
            return shirtNumber;
        }

        public String getTeam() {
            return team;
        }

        public String getTeamPos() {
            return teamPos;
        }

        public String getType() {
            return type;
        }

        public void setCurrPos(String currPos) {
            this.currPos = currPos;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public void setPlayerOid(String playerOid) {
            this.playerOid = playerOid;
        }

        public void setShirtNumber(String shirtNumber) {
            this.shirtNumber = shirtNumber;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public void setTeamPos(String teamPos) {
            this.teamPos = teamPos;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
