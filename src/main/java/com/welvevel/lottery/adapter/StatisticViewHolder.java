package com.welvevel.lottery.adapter;

import android.view.View;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.StatisticBean;
import com.welvevel.lottery.view.StatView;

public class StatisticViewHolder extends BaseViewHolder {
    View itemView;
    private StatView statView;
    final StatisticAdapter adapter3;

    public StatisticViewHolder(StatisticAdapter statisticAdapter, View view) {
        super(statisticAdapter, view);
        this.adapter3 = statisticAdapter;
        this.itemView = view;
        statView = (StatView) view.findViewById(R.id.sv_stat);
    }

    public void bindStat(int position) {
        if (adapter3.headerCount == 2 && position > adapter3.statistics.size() - 1) {
            //尾部显示红牌、黄牌
            if (position == adapter3.statistics.size()) {
                statView.setMidText(adapter3.cardNames[0]);
                statView.setLeftTextAndRightText("" + adapter3.homeRedCards, "" + adapter3.awayRedCards);

            } else {
                statView.setMidText(adapter3.cardNames[1]);
                statView.setLeftTextAndRightText("" + adapter3.homeYellowCards, "" + adapter3.awayYellowCards);
            }
        } else if (adapter3.headerCount == 1 && position > adapter3.statistics.size() - 2) {
            if (position == adapter3.statistics.size() - 1) {
                statView.setMidText(adapter3.cardNames[0]);
                statView.setLeftTextAndRightText("" + adapter3.homeRedCards, "" + adapter3.awayRedCards);
            } else {

                statView.setMidText(adapter3.cardNames[1]);
                statView.setLeftTextAndRightText("" + adapter3.homeYellowCards, "" + adapter3.awayYellowCards);
            }
        } else {
            if (adapter3.headerCount == 1)
                position = position + 1;
            StatisticBean.DataBean dataBean = adapter3.statistics.get(position);

            if (dataBean.getEvent().equals("2")) {
                //射门
                statView.setMidText(adapter3.eventNames[1]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("3")) {
                //射正
                statView.setMidText(adapter3.eventNames[2]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("4")) {
                //犯规
                statView.setMidText(adapter3.eventNames[3]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("5")) {
                //角球
                statView.setMidText(adapter3.eventNames[4]);
                String home = dataBean.getHome();
                String away = dataBean.getAway();
                statView.setLeftTextAndRightText(home.substring(0, home.lastIndexOf(":")),
                        away.substring(0, away.lastIndexOf(":")));

            } else if (dataBean.getEvent().equals("6")) {
                //越位
                statView.setMidText(adapter3.eventNames[5]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("9")) {
                //救球
                statView.setMidText(adapter3.eventNames[adapter3.eventNames.length - 1]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            }
        }
    }
}
