/*
 * Handler that, on any message, gives focus to the first cell of the lottery center grid; an empty
 * grid is left alone.
 */
package com.welvevel.lottery.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//彩票中心
class LotteryCenterFocusHandler extends Handler {

    final LotteryCenterFragment fragment;

    LotteryCenterFocusHandler(final LotteryCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View firstView = fragment.gridLayout.getChildAt(0);
        if (firstView != null) {
            // A view that already has focus gets no focus-change callback from requestFocus, so
            // its listener is called directly to run its focused handling anyway.
            if (firstView.isFocused()) {
                View.OnFocusChangeListener listener = firstView.getOnFocusChangeListener();
                if (listener != null) {
                    listener.onFocusChange(firstView, true);
                }
            } else {
                firstView.requestFocus();
            }
        }
    }
}
