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
    public boolean onKey(View view, int i, KeyEvent keyevent) {
        //拦截菜单键按下事件
        if (keyevent.getAction() != 0 || i != 82)
            return false;
        return true;
    }
}
