/*
 * Moves the highlight between the tab titles and the item cursor of MyColorActivity: gaining focus
 * on the titles swaps the item cursor for cornerImage over the selected tab, and losing focus
 * takes cornerImage away.
 */
package com.welvevel.lottery.activity;

import android.view.View;

class ColorTitlesFocusListener implements View.OnFocusChangeListener {
    final MyColorActivity activity;

    ColorTitlesFocusListener(MyColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus, clears cornerImage's focused view, hides the item cursor and moves cornerImage
        // to the selected tab. On blur, cornerImage is hidden.
        if (hasFocus) {
            this.activity.cornerImage.focusedView = null;
            this.activity.focusCursor.hide();
            // The corner marker is placed by the title that getCurrentSelected reports, not by the
            // view that received focus.
            this.activity.moveCursorTo(this.activity.titles.getCurrentSelected(), this.activity.cornerImage);
            // The early return keeps the hide below for focus loss only.
            return;
        }
        this.activity.cornerImage.hide();
    }
}
