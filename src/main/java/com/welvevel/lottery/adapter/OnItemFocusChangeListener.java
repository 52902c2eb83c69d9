/*
 * Callback for a row gaining or losing focus, with its adapter position.
 */
package com.welvevel.lottery.adapter;

import android.view.View;

public interface OnItemFocusChangeListener {
    void onItemFocusChange(View v, boolean hasFocus, int position);
}
