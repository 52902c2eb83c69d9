/*
 * Key listener for the expert recommendation screen that consumes menu-key presses and passes
 * every other key on.
 */
package com.welvevel.lottery.fragment;

import android.view.KeyEvent;
import android.view.View;

//专家推荐
class MenuKeyListener
        implements View.OnKeyListener {

    final ExpertRecemmendFragment fragment;

    MenuKeyListener(final ExpertRecemmendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        //拦截菜单键按下事件
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_MENU)
            return false;
        // Only the press is consumed; the matching release returns false.
        return true;
    }
}
