/*
 * Hides the activity's focusImage whenever the watched view gains focus; losing focus leaves it as
 * it is.
 */
package com.welvevel.lottery.activity;

import android.view.View;

class MyQuizFocusListener implements View.OnFocusChangeListener {

    final MyQuizActivity activity;

    MyQuizFocusListener(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.focusImage.setVisibility(View.INVISIBLE);
        }
    }
}
