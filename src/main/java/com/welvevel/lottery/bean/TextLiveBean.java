package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Text commentary of one match, the reply of jsbf/message.
 */
public class TextLiveBean {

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
     * One line of commentary: minute and the text in simplified Chinese, traditional Chinese and
     * English.
     */
    public static class DataBean {

        private String time;
        private String content_zh;
        private String content_zht;
        private String content_en;

        public String getTime() {
            return time;
        }

        public String getContent_zh() {
            return content_zh;
        }

        public String getContent_zht() {
            return content_zht;
        }

        public String getContent_en() {
            return content_en;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setContent_zh(String content_zh) {
            this.content_zh = content_zh;
        }

        public void setContent_zht(String content_zht) {
            this.content_zht = content_zht;
        }

        public void setContent_en(String content_en) {
            this.content_en = content_en;
        }
    }
}
