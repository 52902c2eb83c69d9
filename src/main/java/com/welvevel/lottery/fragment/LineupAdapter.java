/*
 * Recycler adapter that shows a player list as fixed-size cards with shirt number, name and a
 * position label. onCreateViewHolder delegates to createHolder, which inflates the item layout and
 * wraps it in a LineupViewHolder. onBindViewHolder then fills the holder's three text views from
 * the player at the bound index.
 */
package com.welvevel.lottery.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.BaseRecyclerAdapter;
import com.welvevel.lottery.adapter.BaseViewHolder;
import com.welvevel.lottery.bean.SportsmanBean;

import java.util.List;

class LineupAdapter extends BaseRecyclerAdapter {

    final LiveLineupFragment fragment;
    private String positionNames[] = {"门将", "后卫", "中场", "前锋"};

    /**
     * Holds the very list passed to the constructor, so changes made to it elsewhere appear once
     * the adapter is notified.
     */
    private List<SportsmanBean.DataBean> players;

    public LineupAdapter(final LiveLineupFragment fragment, final List list) {
        this.fragment = fragment;
        this.players = list;
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, int index) {
        LineupViewHolder holder = (LineupViewHolder) viewHolder;
        holder.numberView.setText(players.get(index).getShirtNumber());
        holder.nameView.setText(players.get(index).getPlayerName());

        // Team position codes "G", "D" and "M" pick the first three labels; any other code falls
        // through to the fourth.
        if (players.get(index).getTeamPos().equals("G")) {
            holder.positionView.setText(positionNames[0]);
        } else if (players.get(index).getTeamPos().equals("D")) {
            holder.positionView.setText(positionNames[1]);
        } else if (players.get(index).getTeamPos().equals("M")) {
            holder.positionView.setText(positionNames[2]);
        } else {
            holder.positionView.setText(positionNames[3]);
        }
    }

    public BaseViewHolder createHolder(final ViewGroup parent, int viewType) {
        View baseView = View.inflate(fragment.getContext(), R.layout.view_lineup_item, null);
        // The size comes from dimension resources rather than from the parent, because the view is
        // inflated without a parent.
        baseView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        fragment.getResources().getDimensionPixelSize(R.dimen.qb240px),
                        fragment.getResources().getDimensionPixelSize(R.dimen.qb170px)));
        return new LineupViewHolder(this, baseView);
    }
}
