/*
 * Focus listener for the last-season screen with an empty body, so the focus changes it receives
 * do nothing.
 */
package com.welvevel.lottery.fragment;

import android.view.View;

//我的竞猜-上一赛季
class SeasonFocusListener implements View.OnFocusChangeListener {

    final MyLastSeasonFragment fragment;

    SeasonFocusListener(final MyLastSeasonFragment lastSeasonFragment1) {
        this.fragment = lastSeasonFragment1;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
    }
}
