package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

class StringViewHolder extends BaseViewHolder {
    final StringListAdapter2 adapter5;
    TextView textView;

    public StringViewHolder(StringListAdapter2 stringListAdapter2, View view) {
        super(stringListAdapter2, view);
        adapter5 = stringListAdapter2;
        textView = (TextView) view.findViewById(R.id.textView);
    }
}
