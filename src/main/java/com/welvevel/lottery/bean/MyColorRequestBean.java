/*
 * Holds paging state and a map from Integer keys to lists of MyColorItemBean.RecordArrayBean, all
 * as public fields.
 */
package com.welvevel.lottery.bean;

import java.util.ArrayList;
import java.util.Map;

public class MyColorRequestBean {
   /**
    * Both ints read 0 until assigned; nothing keeps requestPage within totalPage.
    */
   public int requestPage;
   public int totalPage;
   public Map<Integer, ArrayList<MyColorItemBean.RecordArrayBean>> totalCollection;
   public String periodOfCheck;
   public String lotteryTypeArray;
}
