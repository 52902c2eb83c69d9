package com.welvevel.lottery.activity;

import android.view.View;

class ColorHintFocusListener implements View.OnFocusChangeListener {
    final MyColorActivity activity;

    ColorHintFocusListener(MyColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides focusCursor (4 is INVISIBLE). This listener never makes it visible again.
        if (hasFocus) {
            this.activity.focusCursor.setVisibility(View.INVISIBLE);
        }
    }
}
