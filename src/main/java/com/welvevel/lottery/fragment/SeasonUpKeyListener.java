/*
 * Key listener for the last-season screen that consumes every up-key press, so focus cannot move
 * up out of the view it is attached to. Other keys and key releases pass through.
 */
package com.welvevel.lottery.fragment;

import android.view.KeyEvent;
import android.view.View;

//我的竞猜-上一赛季
class SeasonUpKeyListener implements View.OnKeyListener {

    final MyLastSeasonFragment fragment;

    SeasonUpKeyListener(final MyLastSeasonFragment lastSeasonFragment1) {
        this.fragment = lastSeasonFragment1;
    }

    @Override
    public boolean onKey(final View view, int keyCode, final KeyEvent event) {
        //拦截向上键按下事件
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            }
        }
        return false;
    }
}
