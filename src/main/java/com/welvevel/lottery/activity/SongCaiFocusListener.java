/*
 * Drives the game tab row. When a tab gains focus, it highlights the tab's label, slides the
 * indicator under it, switches the game and lottery type, and queries the current issue. When a
 * tab loses focus, it remembers that tab and hides the indicator.
 */
package com.welvevel.lottery.activity;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;

class SongCaiFocusListener implements OnItemFocusChangeListener {

    final SongCaiActivity activity;

    SongCaiFocusListener(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        TextView label = view.findViewById(R.id.text);
        // animateMarginTo gets the indicator's current left margin plus a target: onepx_383 for tab 0,
        // onepx_800 otherwise.
        int startX = activity.indicatorParams.leftMargin;

        if (hasFocus) {
            // lastTabLabel holds the label that last lost focus; it is reset to the plain
            // colour before the new label is highlighted.
            if (activity.lastTabLabel != null) {
                activity.lastTabLabel.setTextColor(activity.getResources().getColor(R.color.color_f0f0f0));
            }
            label.setTextColor(activity.getResources().getColor(R.color.activity_selected_text));
            activity.indicatorImage.setVisibility(View.VISIBLE);

            if (position == 0) {
                activity.animateMarginTo(startX, activity.getDimensionPixel(R.dimen.onepx_383));
            } else {
                activity.animateMarginTo(startX, activity.getDimensionPixel(R.dimen.onepx_800));
            }

            // gameType follows the tab position. Tab 0 maps to lottery type "11" and any other tab
            // to "13", and queryCurrentNo uses that string.
            activity.gameType = position;
            activity.switchGameType(position);

            if (position == 0) {
                activity.lotteryType = "11";
            } else {
                activity.lotteryType = "13";
            }

            activity.queryCurrentNo(activity.lotteryType);
        } else {
            // lastGameType saves gameType before the next tab's focus gain overwrites it.
            activity.lastGameType = activity.gameType;
            activity.lastTabLabel = label;
            activity.indicatorImage.setVisibility(View.INVISIBLE);
        }
    }
}
