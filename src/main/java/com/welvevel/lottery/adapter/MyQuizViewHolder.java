/*
 * Finds the views of one quiz-bet row once, when the holder is created, and keeps them for
 * MyQuizAdapter to fill. The text views are package-private so the adapter, which is in the same
 * package, writes to them directly. The holder also stores itself as the row's tag.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.view.MyCircleImageView;

public class MyQuizViewHolder extends BaseViewHolder {

    final MyQuizAdapter parent;

    private View itemView;
    TextView leagueText;
    TextView createTimeText;
    private MyCircleImageView homeLogo;
    TextView homeTeamText;
    TextView handicapText;
    private MyCircleImageView awayLogo;
    TextView awayTeamText;
    TextView buyText;
    TextView investText;
    TextView resultText;
    TextView totalScoreText;
    TextView awardText;

    public MyQuizViewHolder(MyQuizAdapter parent, View itemView) {
        super(parent, itemView);
        this.parent = parent;

        this.itemView = itemView;
        // Each lookup depends on the ids in item_footcup_myquiz. An id absent from that layout
        // leaves the field null, and a view of another type throws ClassCastException at the cast.
        leagueText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_leagueName);
        createTimeText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_createTime);
        homeLogo = (MyCircleImageView) itemView.findViewById(R.id.iv_footcup_myquiz_homeTeamLogo);
        homeTeamText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_homeTeamName);
        handicapText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_wlHandicap);
        awayLogo = (MyCircleImageView) itemView.findViewById(R.id.iv_footcup_myquiz_awayTeamLogo);
        awayTeamText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_awayTeamName);
        buyText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_buyStr);
        investText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_ordMoney);
        resultText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_cResult);
        totalScoreText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_team_score);
        awardText = (TextView) itemView.findViewById(R.id.tv_footcup_myquiz_awardMoney);
        itemView.setTag(this);
    }
}
