/*
 * Key listener for the last-season screen that sends an up-key press on a view with an id below 5
 * to nextButton and consumes it. Every other key, release or view is passed on for default
 * handling.
 */
package com.welvevel.lottery.fragment;

import android.view.KeyEvent;
import android.view.View;

//我的竞猜-上一赛季
class SeasonUpFocusKeyListener implements View.OnKeyListener {

    final MyLastSeasonFragment fragment;

    SeasonUpFocusKeyListener(final MyLastSeasonFragment lastSeasonFragment1) {
        this.fragment = lastSeasonFragment1;
    }

    @Override
    public boolean onKey(final View view, int keyCode, final KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Ids 0 to 4, and any negative id, qualify; a view with id 5 moves up normally.
                if (view.getId() < 5) {
                    fragment.nextButton.requestFocus();
                    handled = true;
                }
            }
        }
        return handled;
    }
}
