/*
 * ListView adapter for finished matches. It reuses convertView, looks child views up through
 * ViewFinder, and shows each match's issue number, date, teams and score. The full-time and
 * half-time results are derived as 3, 1 or 0 from "home:away" score strings.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.MatchVo;
import com.welvevel.lottery.util.DateUtils;

import java.util.List;

public class MatchListAdapter extends ListDataAdapter<MatchVo.MatchList> {

    public MatchListAdapter(Context context, List<MatchVo.MatchList> list) {
        super(context, list);
    }

    /**
     * Splits a score "home:away" into two integers: "2:1" gives "3", "1:1" gives "1" and "0:2"
     * gives "0". An empty score gives "". A score with no colon or with non-numeric parts throws.
     */
    private String parseScoreResult(String score) {
        String result;
        if (TextUtils.isEmpty(score)) {
            result = "";
        } else {
            String[] parts = score.split(":");
            int homeScore = Integer.valueOf(parts[0]), awayScore = Integer.valueOf(parts[1]);

            if (homeScore == awayScore) {
                result = 1 + "";
            } else if (homeScore > awayScore) {
                result = 3 + "";
            } else if (homeScore < awayScore) {
                result = 0 + "";
            } else {
                result = "";
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view to reuse; the null root
            // drops the layout root's parameters.
            convertView = getInflater().inflate(R.layout.adapter_match_guess_list, null);
        }

        MatchVo.MatchList item = getItem(position);

        TextView issue = ViewFinder.findCachedView(convertView, R.id.match_guess_issue),
                datetime = ViewFinder.findCachedView(convertView, R.id.match_guess_item_datetime),
                status = ViewFinder.findCachedView(convertView, R.id.match_guess_item_status),

                home = ViewFinder.findCachedView(convertView, R.id.match_guess_item_home),
                score = ViewFinder.findCachedView(convertView, R.id.match_guess_item_score),
                away = ViewFinder.findCachedView(convertView, R.id.match_guess_item_away),
                fullResult = ViewFinder.findCachedView(convertView, R.id.match_guess_item_full_result),
                halfResult = ViewFinder.findCachedView(convertView, R.id.match_guess_item_half_result);

        issue.setText(item.getIssueno());
        // playtime must be a numeric string, since Long.valueOf throws on anything else; DateUtils
        // turns the long into a month and day.
        datetime.setText(DateUtils.formatMonthDay(Long.valueOf(item.getPlaytime())));
        // Every row is labelled as finished, whatever the item holds.
        status.setText("完场");

        home.setText(item.getHometeamname());
        score.setText(item.getTotalscore());
        away.setText(item.getAwayteamname());
        fullResult.setText(parseScoreResult(item.getTotalscore()));
        halfResult.setText(parseScoreResult(item.getHalfscore()));

        return convertView;
    }


}
