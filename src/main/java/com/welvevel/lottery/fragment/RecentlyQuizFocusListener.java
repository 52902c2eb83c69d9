/*
 * Drives the focus indicator for the recent-quiz grid. A focused item records its position, moves
 * the indicator onto itself when the grid is idle, and shows it. An item losing focus hides it.
 */
package com.welvevel.lottery.fragment;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.util.AppConstants;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.util.ViewHelper;

class RecentlyQuizFocusListener implements OnItemFocusChangeListener {

    final RecentlyQuizFragment fragment;

    RecentlyQuizFocusListener(RecentlyQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, int position) {
        if (hasFocus) {
            // focusedPosition is updated even while the grid scrolls, though the indicator only
            // moves when scrolling has stopped.
            fragment.focusedPosition = position;
            // only move the indicator while the grid is not scrolling
            if (fragment.gridView.getScrollState() == HorizontalGridView.SCROLL_STATE_IDLE) {
                ViewHelper.moveToAnchor(fragment.focusIndicator, view,
                        fragment.restoreFocusFlag,
                        AppConstants.ANIM_DURATION,
                        TextSizeHelper.getInstance().getSmallTextSize());
            }
            fragment.focusIndicator.setVisibility(View.VISIBLE);
            // restoreFocusFlag is set to 1 after every focus gain, the same as its initial value
            // in the fragment.
            fragment.restoreFocusFlag = 1;
        } else {
            fragment.focusIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
