package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Reply of jsbf/collect: status "200" on success, data the followed matches.
 */
public class CollectBean {

    private String status;
    private String statusMsg;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One followed match; only its league name is read.
     */
    public static class DataBean {

        private String id;
        private String tName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTName() {
            return tName;
        }

        public void setTName(String tName) {
            this.tName = tName;
        }
    }
}
