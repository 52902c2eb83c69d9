package com.welvevel.lottery.bean;

import java.util.List;

/**
 * Holds the counters and the match list. Both stay null until set. The list is stored by
 * reference, so later changes to the caller's list show through.
 */
public class ExpertsRecommend$DataBean {

    private ExpertsRecommend$DataBean$CountMapBean countMap;
    private List<ExpertsRecommend$DataBean$ExpertMatchVoBean> expertMatchVo;

    public ExpertsRecommend$DataBean$CountMapBean getCountMap() {
        return countMap;
    }

    public List<ExpertsRecommend$DataBean$ExpertMatchVoBean> getExpertMatchVo() {
        return expertMatchVo;
    }

    public void setCountMap(ExpertsRecommend$DataBean$CountMapBean countMap) {
        this.countMap = countMap;
    }

    public void setExpertMatchVo(List<ExpertsRecommend$DataBean$ExpertMatchVoBean> expertMatchVo) {
        this.expertMatchVo = expertMatchVo;
    }

     /**
      * expertMatchVo prints through List.toString, which uses each row's toString. CountMapBean
      * defines no toString, so countMap prints as the class name plus a hash.
      */
     @Override
    public String toString() {
        return "DataBean{" +
                "countMap=" + countMap +
                ", expertMatchVo=" + expertMatchVo +
                '}';
    }

}
