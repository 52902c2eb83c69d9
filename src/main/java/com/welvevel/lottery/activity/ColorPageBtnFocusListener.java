/*
 * Hides the item cursor of MyColorActivity when the watched page button takes focus; losing focus
 * changes nothing here.
 */
package com.welvevel.lottery.activity;

import android.view.View;

class ColorPageBtnFocusListener implements View.OnFocusChangeListener {
    /**
     * Screen whose focusCursor is hidden; it is read again on every focus gain.
     */
    final MyColorActivity activity;

    ColorPageBtnFocusListener(MyColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides focusCursor (4 is INVISIBLE). This listener never makes it visible again.
        if (hasFocus) {
            this.activity.focusCursor.setVisibility(View.INVISIBLE);
        }
    }
}
