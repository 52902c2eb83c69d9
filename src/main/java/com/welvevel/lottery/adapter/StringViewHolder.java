/*
 * Row holder for TabTitleAdapter that looks up its single TextView once and leaves event
 * forwarding to BaseViewHolder.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

class StringViewHolder extends BaseViewHolder {
    final TabTitleAdapter adapter;
    TextView textView;

    public StringViewHolder(TabTitleAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        textView = (TextView) view.findViewById(R.id.textView);
    }
}
