/*
 * Moves the activity's focusRow between two columns with the left and right D-pad keys, then
 * redraws the focus cursor.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;

class MyMessageKeyListener implements View.OnKeyListener {

    final MyMessageActivity activity;

    MyMessageKeyListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up returns false, so the event passes on unhandled.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && activity.focusRow == 1) {
            activity.focusRow = 0;
            activity.updateFocusCursor();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.focusRow == 0) {
            activity.focusRow = 1;
            activity.updateFocusCursor();
            return true;
        }

        // Other keys, or a left or right press already at the edge row, return false so default
        // focus handling runs.
        return false;
    }
}
