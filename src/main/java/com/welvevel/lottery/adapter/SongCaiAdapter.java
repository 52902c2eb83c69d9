/*
 * Shows one LottoView row per list of integers, using the game type read from SongCaiActivity on
 * each bind. setData replaces the whole list and redraws every row.
 */
package com.welvevel.lottery.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.SongCaiActivity;

import java.util.List;

public class SongCaiAdapter extends BaseRecyclerAdapter{

    private List<List<Integer>> data;

    private SongCaiActivity activity;

    public SongCaiAdapter(SongCaiActivity activity,List<List<Integer>> data){
        this.data = data;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        // data must be non-null, both when passed to the constructor and when passed to setData.
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The cast holds because newViewHolder() only ever returns a SongCaiViewHolder.
        SongCaiViewHolder viewHolder = (SongCaiViewHolder)holder;
        // gameType is read on every bind, so a changed type appears once the rows are bound again.
        viewHolder.lottoView.setLottoType(activity.gameType);
        viewHolder.lottoView.setData(data.get(position));
    }

    public void setData(List<List<Integer>> data) {
        this.data = data;
        // Rebinds every row, because nothing says which entries changed.
        notifyDataSetChanged();
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new SongCaiViewHolder(this,LayoutInflater.from(activity).inflate(R.layout.item_songcai, parent, false));
    }
}
