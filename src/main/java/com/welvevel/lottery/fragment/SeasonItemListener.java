/*
 * Item-click listener for the last-season list whose onItemClick is empty, so clicking an item has
 * no effect through it.
 */
package com.welvevel.lottery.fragment;

import android.view.View;

import com.welvevel.lottery.adapter.OnItemClickListener;

//我的竞猜-上一赛季
class SeasonItemListener implements OnItemClickListener {

    final MyLastSeasonFragment fragment;

    SeasonItemListener(final MyLastSeasonFragment lastSeasonFragment1) {
        this.fragment = lastSeasonFragment1;
    }

    @Override
    public void onItemClick(final View view, final int i) {
    }
}
