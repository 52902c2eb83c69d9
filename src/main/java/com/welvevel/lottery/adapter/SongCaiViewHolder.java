/*
 * Holds one row of the SongCai list and its LottoView, found once by id so that SongCaiAdapter can
 * set the row's type and numbers on each bind.
 */
package com.welvevel.lottery.adapter;

import android.view.View;

import com.welvevel.lottery.R;
import com.welvevel.lottery.view.LottoView;

public class SongCaiViewHolder extends BaseViewHolder {

    final SongCaiAdapter parent;

    LottoView lottoView;

    public SongCaiViewHolder(SongCaiAdapter parent, View convertView) {
        super(parent,convertView);
        this.parent = parent;
        this.lottoView = (LottoView) convertView.findViewById(R.id.lottoView);
    }
}
