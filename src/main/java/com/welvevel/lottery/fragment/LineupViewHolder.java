/*
 * View holder for one lineup card. It looks up the number, name and position text views once at
 * construction, so binding only has to set their text, and it keeps the adapter that created it.
 */
package com.welvevel.lottery.fragment;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.BaseViewHolder;

class LineupViewHolder extends BaseViewHolder {

    TextView numberView;
    TextView nameView;
    TextView positionView;
    final LineupAdapter adapter;

    public LineupViewHolder(LineupAdapter baseRecyclerAdapter, final View baseView) {
        super(baseRecyclerAdapter, baseView);
        this.adapter = baseRecyclerAdapter;
        numberView = (TextView) baseView
                .findViewById(R.id.lineup_item_number_view);
        nameView = (TextView) baseView
                .findViewById(R.id.lineup_item_name_view);
        positionView = (TextView) baseView
                .findViewById(R.id.lineup_item_position_view);
    }
}
