/*
 * RecyclerView adapter for the followed-matches list, built on BaseRecyclerAdapter with
 * FocusViewHolder rows. Each row is inflated from focus_list_item and sized in pixels from two
 * dimension resources read once in the constructor. onBindViewHolder writes the names and start
 * time, chooses which of the status, time and score areas show from the match status code, and
 * loads both team logos with Glide.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.MyFocusItemBean;
import com.welvevel.lottery.util.DateUtils;

import java.util.List;

/**
 * 关注赛事列表的Adapter
 */
public class FocusAdapter extends BaseRecyclerAdapter {
    /**
     * Stays null if the constructor gets null, and getItemCount then counts no rows.
     */
    private List<MyFocusItemBean.DataEntity> entities;
    /**
     * Pixel sizes read from dimension resources; every inflated row gets them as fixed layout
     * params.
     */
    int itemWidth, itemHeight;
    private  Context context;

    public FocusAdapter(List<MyFocusItemBean.DataEntity> entities, Context context) {
        if(entities!=null)
            this.entities=entities;
        Resources resources=context.getResources();
        itemWidth =resources.getDimensionPixelOffset(R.dimen.app_dimen_515);
        itemHeight =resources.getDimensionPixelOffset(R.dimen.app_dimen_447);
        this.context=context;
    }


    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FocusViewHolder viewHolder = (FocusViewHolder) holder;
        MyFocusItemBean.DataEntity entity = entities.get(position);
        viewHolder.teamNameText.setText(entity.tName);
        // Drops the first 11 characters of startTime, so a value shaped like a date, a space and a
        // time leaves only the time; a string shorter than 11 characters throws.
        viewHolder.startTimeText.setText(entity.startTime.substring(11));
        viewHolder.homeNameText.setText(entity.homeTeam);
        viewHolder.awayNameText.setText(entity.awayTeam);
        // An empty status, or any code other than 0, 100, 6 and 7, shows the layout's own state:
        // an empty status text, no time and no score.
        viewHolder.statusLayout.setVisibility(View.VISIBLE);
        // Every view is reset before branching because rows are recycled: a holder last bound to a
        // finished match would otherwise keep its score visible for the next match.
        viewHolder.timeLayout.setVisibility(View.INVISIBLE);
        viewHolder.actionText.setVisibility(View.VISIBLE);
        viewHolder.scoreLayout.setVisibility(View.GONE);
        viewHolder.statusText.setText("");
        if(!TextUtils.isEmpty(entity.status)){
            // Status "0" shows statusTexts[0] in the status area with the action text visible and
            // no score.
            if("0".equals(entity.status))
            {
                viewHolder.statusLayout.setVisibility(View.VISIBLE);
                viewHolder.timeLayout.setVisibility(View.INVISIBLE);
                viewHolder.actionText.setVisibility(View.VISIBLE);
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.statusText.setText(statusTexts[0]);
            } else if("100".equals(entity.status)){
                viewHolder.statusLayout.setVisibility(View.VISIBLE);
                viewHolder.timeLayout.setVisibility(View.INVISIBLE);
                viewHolder.statusText.setText(statusTexts[2]);
                viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                viewHolder.actionText.setVisibility((View.GONE));
                // Each score is split at its last colon: halfScore "2:1" gives home "2" and away
                // "1". A score with no colon makes lastIndexOf return -1, and substring(0, -1)
                // throws.
                viewHolder.halfHomeScore.setText(entity.halfScore.substring(0, entity.halfScore.lastIndexOf(":")));
                viewHolder.fullHomeScore.setText(entity.allScore.substring(0, entity.allScore.lastIndexOf(":")));
                viewHolder.halfAwayScore.setText(entity.halfScore.substring(entity.halfScore.lastIndexOf(":") + 1));
                viewHolder.fullAwayScore.setText(entity.allScore.substring(entity.allScore.lastIndexOf(":") + 1));
            }else if("6".equals(entity.status)){
                // Status "6" swaps the status area for the time area and shows "上" plus the
                // DateUtils.minutesSince value and a tick, such as 上35'.
                viewHolder.statusLayout.setVisibility(View.INVISIBLE);
                viewHolder.timeLayout.setVisibility(View.VISIBLE);
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.actionText.setVisibility(View.VISIBLE);
                viewHolder.timeText.setText("上" + DateUtils.minutesSince(entity.startTime) + "'");
            }else if("7".equals(entity.status)){
                viewHolder.statusLayout.setVisibility(View.INVISIBLE);
                viewHolder.timeLayout.setVisibility(View.VISIBLE);
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.actionText.setVisibility(View.VISIBLE);
                // Status "7" works the same way as "6" but with the "下" prefix.
                viewHolder.timeText.setText("下" + DateUtils.minutesSince(entity.startTime) + "'");
            }
        }
        // Logos load on every bind, so a recycled row gets the new match's images.
        Glide.with(context).load(entity.hLogo).into(viewHolder.homeLogo);
        Glide.with(context).load(entity.aLogo).into(viewHolder.awayLogo);
    }


    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // Inflating with a null root drops the layout's own root params, so the fixed width and
        // height are set explicitly on the next line.
        View view = View.inflate(parent.getContext(), R.layout.focus_list_item,null);
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
        return new FocusViewHolder(this,view);
    }




    //    我的关注列表项按钮初始文本
    final static String[] statusTexts = new String[]{"未开赛","比赛中","已结束"};
    final static String[] attentionTexts = new String[] {"关注","取消关注"};


}
