/*
 * Caches the rank, username and money TextViews of one row, so GuessMasterAdapter can fill them
 * through field access on every bind.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

class GuessMasterHolder extends BaseViewHolder {

    final GuessMasterAdapter host;
    TextView indexView, usernameView, moneyView;

    public GuessMasterHolder(GuessMasterAdapter host, View itemView) {
        super(host, itemView);
        this.host = host;

        indexView = (TextView) itemView.findViewById(R.id.index);
        usernameView = (TextView) itemView.findViewById(R.id.username);
        moneyView = (TextView) itemView.findViewById(R.id.money);
    }
}
