/*
 * Reacts to focus on the view it is attached to. On gain it turns on useTitleOffset, clears the
 * indicator's focused view, hides focusImage and sets the selected tab title to the normal color.
 * On loss it shows the indicator and turns the offset off.
 */
package com.welvevel.lottery.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.TextView;

import com.welvevel.lottery.util.LogUtil;

class MainFocusChangeListener implements OnFocusChangeListener {
    final MainActivity activity;

    MainFocusChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.log("hasFocus:" + hasFocus + "v:" + v);
        if (hasFocus) {
            activity.useTitleOffset = true;
            activity.indicatorImage.focusedView = null;
            activity.focusImage.hide();
            ((TextView) activity.focusTitles.getCurrentSelected()).setTextColor(activity.normalTextColor);
        } else {
            activity.indicatorImage.show();
            activity.useTitleOffset = false;
        }
    }
}
