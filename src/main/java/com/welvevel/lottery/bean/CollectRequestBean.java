/*
 * Request body for fetching followed matches. The caller builds one DataBean per match and passes
 * the list to setData before the bean is serialized.
 */
package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Sent as JSON in the "data" field of jsbf/collect: {"data":[{"id","startTime"}, ...]}.
 */
public class CollectRequestBean {

    /**
     * There is no getter; the value leaves only through serialization.
     */
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One followed match: its id and start time.
     */
    public static class DataBean {

        private String id;
        private String startTime;

        public DataBean(String id, String startTime) {
            this.id = id;
            this.startTime = startTime;
        }
    }
}
