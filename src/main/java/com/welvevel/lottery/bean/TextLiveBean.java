/*
 * Read-only holder filled from JSON: a list of commentary lines, each with a minute and the same
 * text in three languages. The caller picks which content getter to show.
 */
package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Text commentary of one match, the reply of jsbf/message.
 */
public class TextLiveBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One line of commentary: minute and the text in simplified Chinese, traditional Chinese and
     * English.
     */
    public static class DataBean {

        /**
         * The minute is kept as text, not as a number.
         */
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
    }
}
