/*
 * Binds a list of quiz bets to RecyclerView rows inflated from item_footcup_myquiz at a fixed
 * pixel size. Each bind copies the league, time, teams, handicap, choice, stake, result, score and
 * award from the bet entity into the MyQuizViewHolder's text views. A null list gives zero rows.
 */
package com.welvevel.lottery.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.MyQuizItemBean;
import com.welvevel.lottery.util.DateUtils;

import java.util.List;

public class MyQuizAdapter extends BaseRecyclerAdapter {

    private List<MyQuizItemBean.DataEntity.ListEntity> entities;
    private int itemWidth;
    private int itemHeight;
    private Activity activity;

    public MyQuizAdapter(List<MyQuizItemBean.DataEntity.ListEntity> entities, Activity activity) {
        if (entities != null) {
            this.entities = entities;
        }
        this.activity = activity;
        itemWidth = activity.getResources().getDimensionPixelOffset(R.dimen.myquiz_width);
        // Both sizes are whole pixels taken from dimension resources, and newViewHolder applies
        // them to every row.
        itemHeight = activity.getResources().getDimensionPixelOffset(R.dimen.con_barHeight2);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MyQuizViewHolder viewHolder = (MyQuizViewHolder) holder;
        MyQuizItemBean.DataEntity.ListEntity entity = entities.get(position);
        // Each text below is set only when its value is non-empty. Otherwise the view keeps
        // whatever text it already shows.
        if (!TextUtils.isEmpty(entity.leaguename)) {
            viewHolder.leagueText.setText(entity.leaguename);
        }
        if (!TextUtils.isEmpty(entity.createtime)) {
            // createtime must hold a whole number in long range, or Long.parseLong throws
            // NumberFormatException. DateUtils.formatHourMinute turns that number into the text
            // shown.
            viewHolder.createTimeText.setText(DateUtils.formatHourMinute(Long.parseLong(entity.createtime)));
        }
        if (!TextUtils.isEmpty(entity.hometeamname)) {
            viewHolder.homeTeamText.setText(entity.hometeamname);
        }
        if (!TextUtils.isEmpty(entity.wlhandicap)) {
            viewHolder.handicapText.setText(entity.wlhandicap);
        }
        if (!TextUtils.isEmpty(entity.awayteamname)) {
            viewHolder.awayTeamText.setText(entity.awayteamname);
        }
        if (!TextUtils.isEmpty(entity.buyStr)) {
            viewHolder.buyText.setText(entity.buyStr);
        }
        // The stake line is always written, as the label followed by ordmoney, with no empty
        // check.
        viewHolder.investText.setText("投入积分：" + entity.ordmoney);
        if (!TextUtils.isEmpty(entity.cresult)) {
            viewHolder.resultText.setText(entity.cresult);
        }
        // A reused row keeps no other bet's score or award: both are empty unless this bet has one.
        viewHolder.totalScoreText.setText("");
        viewHolder.awardText.setText("");
        if (!TextUtils.isEmpty(entity.totalScore)) {
            viewHolder.totalScoreText.setText(entity.totalScore);
        }
        // "----" is skipped. Any other non-empty value must parse as an integer, and only values
        // above zero are shown. For example, "20" gives "获得积分：20", while "0" leaves it empty.
        if (!TextUtils.isEmpty(entity.awardmoney) && !entity.awardmoney.equals("----")) {
            if (Integer.valueOf(entity.awardmoney) > 0) {
                viewHolder.awardText.setText("获得积分：" + entity.awardmoney);
            }
        }




    }


    @Override
    public long getItemId(int position) {
        // The id is the row position, so it names a slot in the list rather than a particular bet.
        return position;
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own size attributes, so explicit params
        // fix each row at itemWidth by itemHeight.
        View view = View.inflate(parent.getContext(), R.layout.item_footcup_myquiz, null);
        AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(itemWidth, itemHeight);
        view.setLayoutParams(layoutParam);
        return new MyQuizViewHolder(this, view);
    }


}
