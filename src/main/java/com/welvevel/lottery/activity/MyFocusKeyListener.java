/*
 * Handles D-pad presses on MyFocusActivity rows. Left and right switch focusSlot between 0 and 1
 * and redraw the focus cursor. Up from a view whose tag is below 2 moves focus to lastPageBtn.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;

class MyFocusKeyListener implements View.OnKeyListener {
    final MyFocusActivity activity;

    MyFocusKeyListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Key releases are never consumed, so each press acts only once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left while in slot 0, or right while in slot 1, is not consumed, so normal focus
            // movement applies.
            if (this.activity.focusSlot == 1) {
                this.activity.focusSlot = 0;
                this.activity.updateFocusCursor();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (this.activity.focusSlot == 0) {
                this.activity.focusSlot = 1;
                this.activity.updateFocusCursor();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (Integer) v.getTag() < 2) {
            this.activity.lastPageBtn.requestFocus();
            consumed = true;
        }
        return consumed;
    }
}
