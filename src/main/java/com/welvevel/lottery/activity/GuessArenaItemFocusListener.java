/*
 * Updates the arena activity's shared state whenever a match-grid item gains or loses focus. On
 * gain it stores the item and its home and away odds views, routes their clicks to the activity,
 * scrolls to the item and shows leftArrow. GuessArenaClickListener and GuessArenaHandler later act
 * on the views stored here.
 */
package com.welvevel.lottery.activity;

import android.view.View;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;

class GuessArenaItemFocusListener implements OnItemFocusChangeListener {
    final GuessArenaActivity activity;

    GuessArenaItemFocusListener(GuessArenaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, int position) {
        activity.scrollX = activity.matchGrid.getX()
                + activity.getDimensionPixel(R.dimen.grid_lef_offset);
        activity.scrollY = activity.matchGrid.getY()
                + activity.getDimensionPixel(R.dimen.grid_bottom_offset);
        // handled is set true only for position 0, on focus gain and loss alike.
        if (position == 0) {
            activity.handled = true;
        } else {
            activity.handled = false;
        }
        if (hasFocus) {
            activity.selectedIndex = position;
            // Area 0 moves to 1, while areas 1 and 2 are left unchanged.
            if (activity.focusArea == 0) {
                activity.focusArea = 1;
            }
            activity.rightView = v;
            activity.selectedView = v.findViewById(R.id.home_odds);
            activity.selectedView.setTag(-1);
            activity.leftView = v.findViewById(R.id.away_odds);
            activity.leftView.setTag(0);
            activity.selectedView.setOnClickListener(activity);
            activity.leftView.setOnClickListener(activity);
            activity.scrollToItem(position, v);
            activity.leftArrow.setVisibility(View.VISIBLE);
        } else {
            activity.leftArrow.setVisibility(View.INVISIBLE);
        }
    }
}
