/*
 * Handles focus on a strip item. On gain, the previously left label gets date_selected_color, the
 * new label turns white, rightArrow moves to the item and matches load for its position. On loss,
 * the label is remembered and the arrow is hidden.
 */
package com.welvevel.lottery.activity;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.util.ViewHelper;

class GuessArenaItemSelectListener implements OnItemFocusChangeListener {
    final GuessArenaActivity activity;

    GuessArenaItemSelectListener(GuessArenaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, int position) {
        TextView tv = v.findViewById(R.id.text);
        if (hasFocus) {
            if (activity.titleView != null) {
                activity.titleView.setTextColor(activity.getResources().getColor(
                        R.color.date_selected_color));
            }
            tv.setTextColor(activity.getResources().getColor(R.color.white));
            activity.rightArrow.setVisibility(View.VISIBLE);
            // The last argument is the small text size minus 10.
            ViewHelper.moveToAnchor(activity.rightArrow, v, activity.focusState, 200, TextSizeHelper
                    .getInstance().getSmallTextSize() - 10);
            activity.loadMatches(position);
        } else {
            // Storing the label that lost focus lets the next gain reset its color.
            activity.titleView = tv;
            activity.rightArrow.setVisibility(View.INVISIBLE);
        }
    }
}
