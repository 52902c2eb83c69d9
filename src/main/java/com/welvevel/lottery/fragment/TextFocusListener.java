/*
 * Turns a text item white when it gains focus and gray (162, 162, 162) when it loses focus. On
 * focus it also makes the fragment the item's click handler. Every change is then forwarded to the
 * fragment's own onFocusChange.
 */
package com.welvevel.lottery.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class TextFocusListener implements View.OnFocusChangeListener {

    final DirectBroadcastingFragment fragment;

    TextFocusListener(DirectBroadcastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The view must be a TextView, or the cast throws ClassCastException.
        TextView itemText = (TextView) v;
        if (hasFocus) {
            itemText.setTextColor(Color.WHITE);
            itemText.setOnClickListener(fragment);
        } else {
            itemText.setTextColor(Color.rgb(162, 162, 162));
        }
        fragment.onFocusChange(v, hasFocus);

    }
}
