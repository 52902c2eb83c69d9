/*
 * Tracks where D-pad focus may leave the bet list. On focus, the item is marked selected,
 * focusDownToButton is set for the last bet of the current game's list, and focusUpToType for
 * position 0. On focus loss, both flags clear.
 */
package com.welvevel.lottery.activity;

import android.view.View;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;

class SongCaiSelectionListener implements OnItemFocusChangeListener {

    final SongCaiActivity activity;

    SongCaiSelectionListener(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        View indicator = view.findViewById(R.id.bottom_ll_color);

        if (!hasFocus) {
            activity.focusDownToButton = false;
            activity.focusUpToType = false;
            indicator.setSelected(false);
            return;
        }

        indicator.setSelected(true);

        if (activity.gameType == 0) {
            // With 4 red bets, only position 3 sets focusDownToButton; an empty list never sets
            // it.
            if (!activity.redBets.isEmpty() && position == activity.redBets.size() - 1) {
                activity.focusDownToButton = true;
            } else {
                activity.focusDownToButton = false;
            }
        } else if (!activity.blueBets.isEmpty() && position == activity.blueBets.size() - 1) {
            activity.focusDownToButton = true;
        } else {
            activity.focusDownToButton = false;
        }

        if (position == 0) {
            activity.focusUpToType = true;
        } else {
            activity.focusUpToType = false;
        }
    }
}
