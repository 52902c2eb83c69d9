/*
 * Key listener for the recent quiz screen that consumes no key. onKey returns false for every
 * event, up-key presses included, so default focus movement always proceeds.
 */
package com.welvevel.lottery.fragment;

import android.view.KeyEvent;
import android.view.View;

//我的竞猜-最近竞猜
class RecentQuizUpKeyListener implements View.OnKeyListener {

    final MyRecentlyQuizFragment fragment;

    RecentQuizUpKeyListener(final MyRecentlyQuizFragment recentlyQuizFragment1) {
        this.fragment = recentlyQuizFragment1;
    }

    @Override
    public boolean onKey(View view, int keyCode, final KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                view.getId();
            }
        }
        return handled;
    }
}
