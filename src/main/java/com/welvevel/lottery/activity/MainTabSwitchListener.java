/*
 * When the selected tab title changes, animates the scale from the old title to the new one and
 * switches the pager to the new index. While the titles hold focus, it also moves the focus image
 * onto the selection.
 */
package com.welvevel.lottery.activity;

import android.widget.TextView;

import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.view.FocusSelectedListener;

class MainTabSwitchListener implements FocusSelectedListener {
    final MainActivity activity;

    MainTabSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedChanged(TextView preView, int preIndex, TextView selectedView, int index) {
        LogUtil.log("position:" + index + " latstPosition" + preIndex);
        if (preIndex != index) {
            activity.animateScale(activity.focusTitles.getChildAt(preIndex),
                    activity.focusTitles.getChildAt(index));
        }
        // With useTitleOffset set, the new title is scaled again even when the index did not
        // change.
        if (activity.useTitleOffset) {
            activity.animateScale(null, activity.focusTitles.getChildAt(index));
        }
        activity.viewPager.setCurrentItem(index);
        if (activity.focusTitles.isFocused()) {
            activity.moveFocusImage(activity.focusTitles.getCurrentSelected(), activity.indicatorImage);
        }
    }
}
