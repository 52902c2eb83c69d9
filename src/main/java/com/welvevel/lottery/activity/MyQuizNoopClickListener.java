/*
 * Item click listener that ignores every click, so tapping an item in this list has no effect.
 */
package com.welvevel.lottery.activity;

import android.view.View;

import com.welvevel.lottery.adapter.OnItemClickListener;

class MyQuizNoopClickListener implements OnItemClickListener {

    final MyQuizActivity activity;

    MyQuizNoopClickListener(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // No action needed
    }
}
