/*
 * Holds the two odds views, the match name and the status view of one odds row, so
 * MatchOddsAdapter can set their text, colour and background on each bind.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

public class MatchOddsHolder extends BaseViewHolder {
    final MatchOddsAdapter host;

    TextView
            homeOddsView, awayOddsView, matchNameView, statusView;

    public MatchOddsHolder(MatchOddsAdapter host, View itemView) {
        super(host, itemView);
        this.host = host;
        homeOddsView = (TextView) itemView.findViewById(R.id.home_odds);
        awayOddsView = (TextView) itemView.findViewById(R.id.away_odds);
        matchNameView = (TextView) itemView.findViewById(R.id.match_name);
        statusView = (TextView) itemView.findViewById(R.id.result);
    }

}
