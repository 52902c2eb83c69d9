/*
 * Removes a clicked bet from the current game's list (redBets for game 0, blueBets otherwise),
 * notifies the adapter and updates the total label.
 */
package com.welvevel.lottery.activity;

import android.view.View;

import com.welvevel.lottery.adapter.OnItemClickListener;

class SongCaiRemoveItemListener implements OnItemClickListener {

    final SongCaiActivity activity;

    SongCaiRemoveItemListener(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.gameType == 0) {
            // An empty list returns early, before remove, which would throw for any position.
            if (activity.redBets.isEmpty()) {
                return;
            }
            activity.redBets.remove(position);
            activity.betAdapter.notifyItemRemoved(position);
            if (activity.redBets.isEmpty()) {
                // When the last bet is gone, focus moves to clearButton because no list item is
                // left to hold it.
                activity.clearButton.requestFocus();
            }
            int count = activity.redBets.size();
            // Each bet counts as 2, so 3 remaining bets give a total of 6.
            int total = count * 2;
            activity.totalLabel.setText("共" + count + "注" + total + "元");
        } else {
            if (activity.blueBets.isEmpty()) {
                return;
            }
            activity.blueBets.remove(position);
            activity.betAdapter.notifyItemRemoved(position);
            if (activity.blueBets.isEmpty()) {
                activity.clearButton.requestFocus();
            }
            int count = activity.blueBets.size();
            int total = count * 2;
            activity.totalLabel.setText("共" + count + "注" + total + "元");
        }
    }
}
