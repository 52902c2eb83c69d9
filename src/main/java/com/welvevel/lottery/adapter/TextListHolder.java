package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

class TextListHolder extends BaseViewHolder {

    final TextListAdapter2 host;
    TextView textView;

    public TextListHolder(TextListAdapter2 host, View itemView) {
        super(host, itemView);
        this.host = host;
        textView = (TextView) itemView.findViewById(R.id.text);
    }

}
