/*
 * Binds one statistics row: positions past the statistics are the red and yellow card rows, and
 * the rest map to a statistics entry whose event code picks the label. Home and away values are
 * shown on either side of a StatView.
 */
package com.welvevel.lottery.adapter;

import android.view.View;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.StatisticBean;
import com.welvevel.lottery.view.StatView;

public class StatisticViewHolder extends BaseViewHolder {
    View itemView;
    private StatView statView;
    final StatisticAdapter adapter;

    public StatisticViewHolder(StatisticAdapter statisticAdapter, View view) {
        super(statisticAdapter, view);
        this.adapter = statisticAdapter;
        this.itemView = view;
        statView = (StatView) view.findViewById(R.id.sv_stat);
    }

    public void bindStat(int position) {
        // With headerCount 2 and 5 statistics, positions 0–4 are entries, 5 is red cards and 6 is
        // yellow cards.
        if (adapter.headerCount == 2 && position > adapter.statistics.size() - 1) {
            //尾部显示红牌、黄牌
            if (position == adapter.statistics.size()) {
                statView.setMidText(adapter.cardNames[0]);
                statView.setLeftTextAndRightText("" + adapter.homeRedCards, "" + adapter.awayRedCards);

            } else {
                statView.setMidText(adapter.cardNames[1]);
                statView.setLeftTextAndRightText("" + adapter.homeYellowCards, "" + adapter.awayYellowCards);
            }
        } else if (adapter.headerCount == 1 && position > adapter.statistics.size() - 2) {
            if (position == adapter.statistics.size() - 1) {
                statView.setMidText(adapter.cardNames[0]);
                statView.setLeftTextAndRightText("" + adapter.homeRedCards, "" + adapter.awayRedCards);
            } else {

                statView.setMidText(adapter.cardNames[1]);
                statView.setLeftTextAndRightText("" + adapter.homeYellowCards, "" + adapter.awayYellowCards);
            }
        } else {
            // The shift skips entry 0, the event "1" entry, which is never shown.
            if (adapter.headerCount == 1)
                position = position + 1;
            StatisticBean.DataBean dataBean = adapter.statistics.get(position);

            // Codes 2, 3, 4, 5, 6 and 9 each map to a label; any other code leaves the StatView as
            // it was.
            if (dataBean.getEvent().equals("2")) {
                //射门
                statView.setMidText(adapter.eventNames[1]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("3")) {
                //射正
                statView.setMidText(adapter.eventNames[2]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("4")) {
                //犯规
                statView.setMidText(adapter.eventNames[3]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("5")) {
                //角球
                statView.setMidText(adapter.eventNames[4]);
                String home = dataBean.getHome();
                String away = dataBean.getAway();
                // Everything from the last colon on is dropped, so "5:2" shows as "5"; a value
                // without a colon makes substring throw.
                statView.setLeftTextAndRightText(home.substring(0, home.lastIndexOf(":")),
                        away.substring(0, away.lastIndexOf(":")));

            } else if (dataBean.getEvent().equals("6")) {
                //越位
                statView.setMidText(adapter.eventNames[5]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            } else if (dataBean.getEvent().equals("9")) {
                //救球
                statView.setMidText(adapter.eventNames[adapter.eventNames.length - 1]);
                statView.setLeftTextAndRightText(dataBean.getHome(), dataBean.getAway());

            }
        }
    }
}
