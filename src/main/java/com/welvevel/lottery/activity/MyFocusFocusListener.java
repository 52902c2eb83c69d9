/*
 * Hides MyFocusActivity's focus cursor whenever the view it is attached to gains focus. Losing
 * focus leaves the cursor as it is.
 */
package com.welvevel.lottery.activity;

import android.view.View;

class MyFocusFocusListener implements View.OnFocusChangeListener {
    final MyFocusActivity activity;

    MyFocusFocusListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.focusCursor.setVisibility(View.INVISIBLE);
        }
    }
}
