/*
 * Item-click listener for the recent quiz list whose onItemClick does nothing, so clicking an item
 * has no effect through it.
 */
package com.welvevel.lottery.fragment;

import android.view.View;

import com.welvevel.lottery.adapter.OnItemClickListener;

//我的竞猜-最近竞猜
class RecentQuizItemListener implements OnItemClickListener {

    final MyRecentlyQuizFragment fragment;

    RecentQuizItemListener(final MyRecentlyQuizFragment recentlyQuizFragment) {
        this.fragment = recentlyQuizFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
    }
}
