/*
 * Callback for a row click, given the clicked view and its adapter position.
 */
package com.welvevel.lottery.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
