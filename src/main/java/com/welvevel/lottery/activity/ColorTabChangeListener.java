/*
 * Reacts to a new tab selection in MyColorActivity. It records the tab index, moves the corner
 * image to the selected title and shows that tab's cached page.
 */
package com.welvevel.lottery.activity;

import android.widget.TextView;

import com.welvevel.lottery.view.FocusSelectedListener;

class ColorTabChangeListener implements FocusSelectedListener {
    final MyColorActivity activity;

    ColorTabChangeListener(MyColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedChanged(TextView lastSelectedView, int lastPosition, TextView selectedView, int position) {
        // Selecting the tab that is already current does nothing, so the page is not redrawn.
        if (this.activity.tabIndex != position) {
            this.activity.tabIndex = position;
            this.activity.moveCursorTo(this.activity.titles.getCurrentSelected(), this.activity.cornerImage);
            this.activity.showCachedPage();
        }
    }
}
