/*
 * Match statistics adapter: each row pairs the home and away values for one statistic, followed by
 * two rows for red and yellow card totals. The card totals are counted once, from the card event
 * list, in the constructor. headerCount is the number of rows added to the statistics size: 1 when
 * the first entry has event "1", since that entry is skipped, and 2 otherwise. StatisticViewHolder
 * uses it to map positions.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;
import com.welvevel.lottery.bean.StatisticBean;

import java.util.ArrayList;
import java.util.List;

public class StatisticAdapter extends BaseRecyclerAdapter {
    List<StatisticBean.DataBean> statistics = new ArrayList<>();
    private List<RedAdnYellowCardBean.DataBean> cards = new ArrayList();
    String[] eventNames = {"控球率", "射门", "射正", "犯规", "角球", "越位", "救球"};
    String[] cardNames = {"红牌", "黄牌"};
    int headerCount = 0;
    int homeRedCards = 0;
    int homeYellowCards = 0;
    int awayRedCards = 0;
    int awayYellowCards = 0;


    public StatisticAdapter(List<StatisticBean.DataBean> statistics, List<RedAdnYellowCardBean.DataBean> cards) {
        // Null lists fall back to the empty defaults, so the counting below never meets a null
        // list.
        if (statistics != null)
            this.statistics = statistics;
        if (cards != null)
            this.cards = cards;
        computeCardCounts();
    }

    private void computeCardCounts() {
        // The first entry's event must be non-null; an empty statistics list gives headerCount 2,
        // which means only the two card rows.
        if (!statistics.isEmpty() && statistics.get(0).getEvent().equals("1")) {
            headerCount = 1;
        } else {
            headerCount = 2;
        }
        for (int i = 0; i < cards.size(); i++) {
            RedAdnYellowCardBean.DataBean cardBean = cards.get(i);
            // Team "1" counts as home and any other value as away; "YELLOWRED" counts as a red
            // card, and unknown events are ignored. Each card's team and event must be non-null.
            if (cardBean.getTeam().equals("1")) {
                //主队
                if (cardBean.getEvent().equals("YELLOW")) {
                    homeYellowCards++;
                } else if (cardBean.getEvent().equals("RED") || cardBean.getEvent().equals("YELLOWRED")) {
                    homeRedCards++;
                }
            } else {
                //客队
                if (cardBean.getEvent().equals("YELLOW")) {
                    awayYellowCards++;
                } else if (cardBean.getEvent().equals("RED") || cardBean.getEvent().equals("YELLOWRED")) {
                    awayRedCards++;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 7 statistics whose first has event "1" give 8 rows, which are 6 shown
        // statistics plus 2 card rows.
        return statistics == null ? 0 : statistics.size() + headerCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        StatisticViewHolder viewHolder = (StatisticViewHolder) holder;
        viewHolder.itemView.setId((int) getItemId(position));
        viewHolder.bindStat(position);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_statistic, null);
        return new StatisticViewHolder(this, view);
    }


}
