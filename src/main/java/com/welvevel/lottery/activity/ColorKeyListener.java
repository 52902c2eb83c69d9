/*
 * Sends focus up from MyColorActivity's list to its titles tab strip.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;

class ColorKeyListener implements View.OnKeyListener {
    final MyColorActivity activity;

    ColorKeyListener(MyColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only a D-pad up press on a view whose id is below 3 is consumed. Key releases and other
        // keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && v.getId() < 3) {
            this.activity.titles.requestFocus();
            consumed = true;
        }
        return consumed;
    }
}
