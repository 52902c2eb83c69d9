/*
 * Holds one cell of the choice grid and a reference to the ChoiceGridAdapter that created it.
 */
package com.welvevel.lottery.adapter;

import android.view.View;

class ChoiceGridViewHolder extends BaseViewHolder{

    final ChoiceGridAdapter parent;

    public ChoiceGridViewHolder(ChoiceGridAdapter parent, View itemView) {
        super(parent,itemView);
        this.parent = parent;
    }
}
