/*
 * Holds one date row. It looks up the row's text view once, at creation, so binding only has to
 * set the text.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

class DateListHolder extends BaseViewHolder {

    final DateListAdapter host;
    TextView textView;

    public DateListHolder(DateListAdapter host, View itemView) {
        super(host, itemView);
        this.host = host;
        textView = (TextView) itemView.findViewById(R.id.text);
    }

}
