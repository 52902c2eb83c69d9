/*
 * RecyclerView adapter for match odds rows. Each row shows the home and away odds with the share
 * of users who picked each side, plus a header with the handicap and a status line. The item's cg
 * value chooses between an open match, with a deadline, and a finished one, with its score, dimmed
 * text and the winning side highlighted.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.MachList;

import java.util.List;

public class MatchOddsAdapter extends BaseRecyclerAdapter {
    private List<MachList.DataBean> matches;
    private Context context;

    public MatchOddsAdapter(Context context, List<MachList.DataBean> matches) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The constructor does not guard against null, so a null list throws here.
        return matches.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        MatchOddsHolder holder = (MatchOddsHolder) viewHolder;

        MachList.DataBean item = matches.get(position);

        String temp;
        temp = item.getHometeamsp();
        // 主队赔率
        if (TextUtils.isEmpty(temp)) {
            // Without odds only the share is shown; with odds "1.85" and a choice of 60, the text
            // is "1.85\n60%用户已选".
            holder.homeOddsView.setText(item.getHometeamChoice() + "%用户已选");
        } else {
            holder.homeOddsView.setText(temp + "\n" + item.getHometeamChoice() + "%用户已选");
        }
        // Backgrounds and text colours are reset on every bind; otherwise a recycled holder would
        // keep the highlight or dimming of a finished match.
        holder.homeOddsView.setBackgroundResource(R.drawable.shape_rounded_button);

        //客队赔率
        holder.awayOddsView.setBackgroundResource(R.drawable.shape_rounded_button);
        holder.homeOddsView.setTextColor(context.getResources().getColor(R.color.white));
        holder.awayOddsView.setTextColor(context.getResources().getColor(R.color.white));

        temp = item.getAwayteamsp();
        if (TextUtils.isEmpty(temp)) {
            holder.awayOddsView.setText(item.getAwayteamChoice() + "%用户已选");
        } else {
            holder.awayOddsView.setText( temp + "\n" + item.getAwayteamChoice() + "%用户已选");
        }

        // For example, "A", "-1" and "B" give "A（-1）VSB"; finished matches rewrite this with
        // spaces in place of "VS".
        holder.matchNameView.setText(item.getHometeamname() + "（" + item.getWlhandicap() + "）" + "VS" + item.getAwayteamname());

        // 0 means the match is still open for guessing; any other value is treated as finished,
        // with 1 highlighting home and 2 highlighting away.
        int result = item.getCg();

        if (result == 0) {
            holder.statusView.setText("（竞猜截止时间："+item.getMultiendtime() + "）");
        } else {
            holder.matchNameView.setText(item.getHometeamname() + "（" + item.getWlhandicap() + "）" + "  " + item.getAwayteamname());
            holder.statusView.setText("（已结束：" + item.getTotalScore() + "）");
            // ARGB 7F gives white at about half opacity for the finished match.
            holder.homeOddsView.setTextColor(Color.parseColor("#7FFFFFFF"));
            holder.awayOddsView.setTextColor(Color.parseColor("#7FFFFFFF"));

            // A non-zero value other than 1 or 2 keeps both plain rounded backgrounds, with the
            // text still dimmed.
            if (result == 1) {
                holder.homeOddsView.setBackgroundResource(R.drawable.shape_rounded_highlighted_button);
                holder.awayOddsView.setBackgroundResource(R.drawable.shape_rounded_unselected_button);
            } else if (result == 2) {
                holder.awayOddsView.setBackgroundResource(R.drawable.shape_rounded_highlighted_button);
                holder.homeOddsView.setBackgroundResource(R.drawable.shape_rounded_unselected_button);
            }

        }
    }


    public BaseViewHolder createHolder(ViewGroup parent, int holderType) {
        // Inflating with the parent and attachToRoot false keeps the row's layout parameters.
        return new MatchOddsHolder(this, LayoutInflater.from(context).inflate(R.layout.adapter_list_match_odds, parent, false));
    }
}
