/*
 * Binds one goal event per row of a two-sided match timeline. Events with team "1" fill the home
 * player and event columns and blank the away ones. Any other team fills the away side and blanks
 * the home side. Row data is read from the fragment's cards list at the row position, the same
 * list the event response listener refills page by page.
 */
package com.welvevel.lottery.fragment;

import android.content.Context;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.AbstractListAdapter;
import com.welvevel.lottery.adapter.ItemViewHolder;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;

import java.util.List;

class MatchEventAdapter extends AbstractListAdapter<RedAdnYellowCardBean.DataBean> {

    final DirectBroadcastingFragment fragment;

    MatchEventAdapter(DirectBroadcastingFragment fragment, Context context, List<RedAdnYellowCardBean.DataBean> mData, int mItemLayoutId) {
        super(context, mData, mItemLayoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder holder, int pos, RedAdnYellowCardBean.DataBean dataBean) {
        // No row is bound until the fragment's cards list exists.
        if (fragment.cards == null) {
            return;
        }
        RedAdnYellowCardBean.DataBean o = fragment.cards.get(pos);
        // Every team value other than "1" is treated as the away side. The opposite columns are
        // blanked because a recycled row view keeps the text of the row it showed before.
        if (o.getTeam().equals("1")) {
            // A time of "23" is shown as "23'".
            holder.setText(R.id.match_event_home_time, o.getTime() + "'");
            holder.setText(R.id.match_event_home_home_name, o.getPlayer());
            holder.setText(R.id.match_event_away_name, "");
            holder.setText(R.id.match_event_away_event, "");
            // Plain goals and headers get no extra label and only penalties get a marker. Any
            // other event leaves the event column as it was.
            if (o.getEvent().equals("GOAL") || o.getEvent().equals("HEAD")) {
                holder.setText(R.id.match_event_home_event, "");
            } else if (o.getEvent().equals("PENALTY")) {
                holder.setText(R.id.match_event_home_event, "(点球)");

            }
        } else {
            holder.setText(R.id.match_event_home_time, o.getTime() + "'");
            holder.setText(R.id.match_event_away_name, o.getPlayer());
            holder.setText(R.id.match_event_home_home_name, "");
            holder.setText(R.id.match_event_home_event, "");
            if (o.getEvent().equals("GOAL") || o.getEvent().equals("HEAD")) {
                holder.setText(R.id.match_event_away_event, "");
            } else if (o.getEvent().equals("PENALTY")) {
                holder.setText(R.id.match_event_away_event, "(点球)");

            }
        }
    }
}
