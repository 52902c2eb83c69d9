/*
 * Click handler shared by the detail and follow buttons of one PlayListAdapter row.
 * PlayListViewHolder.bind creates it with the row's holder and position. A click on the detail
 * button opens LiveDetailActivity with the match's id, teams, status and start time as extras. Any
 * other click checks the "islogin" cache entry and either opens MyAccountActivity or flips the
 * follow state through the adapter.
 */
package com.welvevel.lottery.adapter;

import android.content.Intent;
import android.view.View;

import com.welvevel.lottery.activity.LiveDetailActivity;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.util.DataCache;

class MatchClickListener implements View.OnClickListener {
    final PlayListViewHolder holder;
    final int position;

    MatchClickListener(PlayListViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //当点击详情时,跳转到直播详情界面
        if (view == this.holder.detailButton) {
            // The match is read again from the adapter's list at click time, so this position must
            // still be valid in that list.
            Intent intent = new Intent(this.holder.adapter.context,LiveDetailActivity.class);
            intent.putExtra("matchId",this.holder.adapter.matches.get(position).getId());
            intent.putExtra("homeTeam",this.holder.adapter.matches.get(position).getHomeTeam());
            intent.putExtra("awayTeam",this.holder.adapter.matches.get(position).getAwayTeam());
            intent.putExtra("status",this.holder.adapter.matches.get(position).getStatus());
            intent.putExtra("startTime",this.holder.adapter.matches.get(position).getStartTime());
            this.holder.adapter.context.startActivity(intent);
        } else {
            //是否已经登陆了

            DataCache dataCache = DataCache.getInstance(this.holder.adapter.context);
            Object obj = dataCache.getObject("islogin");
            // A missing cache entry counts as logged out; any non-null value counts as logged in.
            if(obj==null){
                //跳转到登陆页面
                Intent intent = new Intent(this.holder.adapter.context, MyAccountActivity.class);
                this.holder.adapter.context.startActivity(intent);

            }else{  //关注功能
                // The clicked button itself is passed. toggleAttention looks up bt_play_attention
                // inside it, and findViewById also matches the view it is called on, so the button
                // is found.
                this.holder.adapter.toggleAttention(position,view,true);
            }
        }
    }
}
