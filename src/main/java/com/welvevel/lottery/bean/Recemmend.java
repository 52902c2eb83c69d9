/*
 * Holds a list of expert match entries together with public state fields that callers read and
 * write directly. Only the list goes through accessors.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class Recemmend {
    public int recemmend1 = 0;
    public int recemmend2 = 4;
    private List<ExpertsRecommend.DataBean.ExpertMatchVoBean> list;
    public String game1;
    public String game2;
    public boolean getRecemmed1 = true;
    public boolean getRecemmed2 = true;
    /**
     * Both start at -1 rather than 0, so 0 stays distinct from the initial value.
     */
    public int checked1 = -1;
    public int checked2 = -1;
    public int buyState;

    public List<ExpertsRecommend.DataBean.ExpertMatchVoBean> getList() {
        return list;
    }

    public void setList(List<ExpertsRecommend.DataBean.ExpertMatchVoBean> list) {
        this.list = list;
    }
}
