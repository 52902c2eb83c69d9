/*
 * Turns an item click in the arena grid into a click on one of the odds views that
 * GuessArenaItemFocusListener stored, chosen by the activity's focusArea.
 */
package com.welvevel.lottery.activity;

import android.view.View;

import com.welvevel.lottery.adapter.OnItemClickListener;

class GuessArenaClickListener implements OnItemClickListener {
    final GuessArenaActivity activity;

    GuessArenaClickListener(GuessArenaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // A focusArea of 1 clicks selectedView and 2 clicks leftView; any other value does
        // nothing.
        if (activity.focusArea == 1) {
            if (activity.selectedView != null) {
                activity.selectedView.performClick();
            }

        } else if (activity.focusArea == 2) {
            if (activity.leftView != null) {
                activity.leftView.performClick();

            }
        }
    }
}
