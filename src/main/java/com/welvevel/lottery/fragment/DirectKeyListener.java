/*
 * Records in the static flag DirectBroadcastingFragment.firstItemSelected whether the latest key
 * event on the view was D-pad up. It does this for both key-down and key-up events and never
 * consumes a key.
 */
package com.welvevel.lottery.fragment;

import android.view.KeyEvent;
import android.view.View;

class DirectKeyListener implements View.OnKeyListener {

    final DirectBroadcastingFragment fragment;

    DirectKeyListener(DirectBroadcastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            DirectBroadcastingFragment.firstItemSelected = true;
        } else {
            DirectBroadcastingFragment.firstItemSelected = false;
        }
        // Returning false lets every key, D-pad up included, continue to the view's normal
        // handling.
        return false;
    }
}
