/*
 * Focus listener for the last-season screen whose onFocusChange is empty, so gaining or losing
 * focus does nothing through it.
 */
package com.welvevel.lottery.fragment;

import android.view.View;

//我的竞猜-上一赛季
class SeasonFocusChangeListener implements View.OnFocusChangeListener {

    final MyLastSeasonFragment fragment;

    SeasonFocusChangeListener(final MyLastSeasonFragment lastSeasonFragment) {
        this.fragment = lastSeasonFragment;
    }

    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
    }
}
