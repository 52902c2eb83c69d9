/*
 * Opens ColorDetailActivity for a clicked row of MyColorActivity, passing the row's lotteryType as
 * "category" and its projectId as "id". The position indexes the activity's items list, so that
 * list must match what the adapter shows.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.view.View;

import com.welvevel.lottery.adapter.OnItemClickListener;

class ColorItemClickListener implements OnItemClickListener {
    final MyColorActivity activity;

    ColorItemClickListener(MyColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.activity, ColorDetailActivity.class);
        intent.putExtra("category", this.activity.items.get(position).lotteryType);
        intent.putExtra("id", this.activity.items.get(position).projectId);
        this.activity.startActivity(intent);
    }
}
