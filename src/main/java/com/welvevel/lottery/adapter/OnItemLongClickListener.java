/*
 * Callback for a row long press, given the view and its adapter position.
 */
package com.welvevel.lottery.adapter;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View v, int position);
}
