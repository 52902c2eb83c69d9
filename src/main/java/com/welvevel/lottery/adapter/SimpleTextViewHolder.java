/*
 * Holds one text row and its single TextView, found once by id. The field is package-private so
 * SimpleTextAdapter can write to it while binding.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

class SimpleTextViewHolder extends BaseViewHolder {

    final SimpleTextAdapter parent;

    TextView textView;

    public SimpleTextViewHolder(SimpleTextAdapter parent, View itemView) {
        super(parent,itemView);
        this.parent = parent;
        this.textView = (TextView)itemView.findViewById(R.id.text);
    }
}
