/*
 * Pairs one date string with a list of Recemmend entries. Both stay null until their setters run.
 */
package com.welvevel.lottery.bean;

import java.util.List;

public class RecemmentDate {
    private List<Recemmend> datas;
    private String date;
    public List<Recemmend> getDatas(){
        return datas;
    }
    public String getDate(){
        return date;
    }
    public void setDatas(List<Recemmend> datas){
        this.datas = datas;
    }
    public void setDate(String date){
        this.date = date;
    }
}
