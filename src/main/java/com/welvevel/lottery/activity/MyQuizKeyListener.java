/*
 * Redirects D-pad up from the first two tagged views to the activity's lastButton.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;

class MyQuizKeyListener implements View.OnKeyListener {

    final MyQuizActivity activity;

    MyQuizKeyListener(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Tags hold Integer indices. Only tags 0 and 1 redirect and consume the key; the rest fall
        // through with false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (Integer) v.getTag() < 2) {
            activity.lastButton.requestFocus();
            return true;
        }

        return false;
    }
}
