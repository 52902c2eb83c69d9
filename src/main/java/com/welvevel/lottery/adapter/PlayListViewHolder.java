/*
 * Holds the child views of one match-list row and fills them for a position. The constructor fixes
 * the row size from two dimension resources and looks up each widget once. bind reads the match
 * from the adapter's list and lets the adapter set the follow button text and the status area. It
 * then writes title, teams, logos, start time, handicap, card counts and scores, and finally
 * attaches one MatchClickListener to both buttons.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.PlayList;

public class PlayListViewHolder {
    public Button attentionButton;
    public RelativeLayout cardLayout;
    public Button detailButton;
    RelativeLayout matchLayout;
    TextView  matchTitle;//赛事标题
    TextView homeTeam;//主队名字
    TextView awayTeam;//客队名字
    ImageView homeLogo;//主队logo
    ImageView awayLogo;//客队logo
    TextView  startTime;//赛事开赛时间
    TextView statusText;//赛事状态
    private TextView  handicap;//赛事让球
    TextView homeRed;//主队红牌
    TextView homeYellow;//主队黄牌
    TextView awayRed;//客队红牌
    TextView awayYellow;//客队黄牌
    private LinearLayout halfScoreLayout;
    private TextView noScoreText;//未开始文本
    private TextView halfHomeScore;//半场主队比分
    private TextView fullHomeScore;//全场主队比分
    private TextView halfAwayScore;//半场客队比分
    private TextView fullAwayScore;//全场客队比分
    /**
     * The adapter supplies the context, the match list and the bindStatus and toggleAttention
     * helpers that bind calls.
     */
    final PlayListAdapter adapter;
    View itemView;
    public View[] buttons;
    public RelativeLayout attentionLayout;

    public PlayListViewHolder(PlayListAdapter adapter, View view) {
        this.adapter = adapter;
        itemView = view;//总布局
        this.matchLayout = (RelativeLayout) itemView.findViewById(R.id.layout_match_item);//布局
        // The row root gets AbsListView params with a pixel width and height taken from two
        // dimension resources.
        this.matchLayout.setLayoutParams(new AbsListView.LayoutParams(adapter.context.getResources().getDimensionPixelOffset(R.dimen.app_dimen_290),adapter.context.getResources().getDimensionPixelOffset(R.dimen.app_dimen_447)));
        this.attentionButton = (Button) itemView.findViewById(R.id.bt_play_attention);//关注按钮
        this.cardLayout = (RelativeLayout) itemView.findViewById(R.id.rv_play_card);//卡片布局
        this.detailButton = (Button) itemView.findViewById(R.id.bt_play_detail);//详情按钮
        this.attentionLayout = (RelativeLayout) itemView.findViewById(R.id.rv_play_attention);//关注布局
        this.halfScoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_play_score);//比分布局
        this.buttons = new View[]{this.detailButton, this.attentionButton};//关注和详情按钮
        this.matchTitle = (TextView) itemView.findViewById(R.id.tv_play_title);//标题
        this.homeTeam = (TextView) itemView.findViewById(R.id.tv_play_home_team);//主队
        this.awayTeam = (TextView) itemView.findViewById(R.id.tv_play_away_team);//客队
        this.startTime = (TextView) itemView.findViewById(R.id.tv_play_start_time);//开始时间
        // This is the same atime view that PlayListAdapter.bindStatus writes the live minutes
        // into.
        this.statusText = (TextView) itemView.findViewById(R.id.atime);//状态
        this.homeLogo = (ImageView) itemView.findViewById(R.id.iv_play_home_logo);//主队图标
        this.awayLogo = (ImageView) itemView.findViewById(R.id.iv_play_away_logo);//客队图标
        this.homeRed = (TextView)itemView.findViewById(R.id.tv_play_home_red);//主队红（黄）卡数
        this.homeYellow = (TextView)itemView.findViewById(R.id.tv_play_home_yellow);//主队红（黄）卡数
        this.awayRed = (TextView)itemView.findViewById(R.id.tv_play_away_red);//客队红（黄）数量
        this.awayYellow = (TextView) itemView.findViewById(R.id.tv_play_away_yellow);
        this.noScoreText = (TextView)itemView.findViewById(R.id.tv_play_no_score);//未开始
        this.halfHomeScore = (TextView)itemView.findViewById(R.id.tv_play_half_home_score);//半场主队比分
        this.fullHomeScore = (TextView)itemView.findViewById(R.id.tv_play_full_home_score);//全场主队比分
        this.halfAwayScore = (TextView)itemView.findViewById(R.id.tv_play_half_away_score);//半场客队比分
        this.fullAwayScore = (TextView)itemView.findViewById(R.id.tv_play_full_away_score);//全场客队比分
        this.handicap = (TextView)itemView.findViewById(R.id.tv_play_handicap);
    }

    //信息的填充
    public void bind(int position) {
        PlayList.DataBean match = adapter.matches.get(position);//赛事
        // Passing false only shows the cached follow state; the flip happens when the click
        // listener passes true.
        adapter.toggleAttention(position,itemView,false);//关注按钮,不改变其状态

//        更改状态时间
        adapter.bindStatus(position,itemView);
        this.matchTitle.setText(match.getTName());
        this.homeTeam.setText(match.getHomeTeam());//主队
        this.awayTeam.setText(match.getAwayTeam());//客队
        Glide.with(adapter.context).load(match.getHLogo()).into(this.homeLogo);//主队logo
        Glide.with(adapter.context).load(match.getALogo()).into(this.awayLogo);//客队logo
        // Drops the first 11 characters of the start time, leaving the part after a date and a
        // space; a shorter string throws.
        this.startTime.setText(match.getStartTime().substring(11,match.getStartTime().length()));
        this.handicap.setText(match.getHandicap());//让球
        // && binds tighter than ||, so the card area hides only when all four counts are "0" or
        // all four are empty. A mix such as "0" and "" shows the area, and a null count throws.
        if(match.getHRed().equals("0")&&match.getHYellow().equals("0")&&match.getARed().equals("0")&&match.getAYellow().equals("0")||match.getHRed().equals("")&&match.getHYellow().equals("")&&match.getARed().equals("")&&match.getAYellow().equals("")){
            this.cardLayout.setVisibility(View.GONE);
        }else{
            this.cardLayout.setVisibility(View.VISIBLE);
            this.homeRed.setText(match.getHRed());//主队红牌数量
            this.homeYellow.setText(match.getHYellow());
            this.awayRed.setText(match.getARed());
            this.awayYellow.setText(match.getAYellow());
        }
        // Scores show unless the trimmed halfScore is ":" or empty. halfScore "1:0" and allScore
        // "2:1" give half 1 and 0 and full 2 and 1. allScore is split without its own check, so an
        // allScore without a colon throws.
        if(!match.getHalfScore().trim().equals(":")&&!match.getHalfScore().trim().equals("")){
            this.halfScoreLayout.setVisibility(View.VISIBLE);//显示
            this.noScoreText.setVisibility(View.GONE);//不显示
            String halfScore = match.getHalfScore();//半场
            String allScore = match.getAllScore();//全场
            this.halfHomeScore.setText(halfScore.substring(0,halfScore.lastIndexOf(":")));//半场主队比分
            this.fullHomeScore.setText(allScore.substring(0, allScore.lastIndexOf(":")));//全场主队比分
            this.halfAwayScore.setText(halfScore.substring(halfScore.lastIndexOf(":")+1));//半场客队比分
            this.fullAwayScore.setText(allScore.substring(allScore.lastIndexOf(":") + 1));//全场客队比分
        }else{
            this.halfScoreLayout.setVisibility(View.GONE);//全场未开始
            this.noScoreText.setVisibility(View.VISIBLE);//无比分
        }
        // A new listener is made on every bind so it captures this row's current position; a
        // recycled row drops the listener from its previous position.
        MatchClickListener listener = new MatchClickListener(this, position);
        this.detailButton.setOnClickListener(listener);//详情按钮
        this.attentionButton.setOnClickListener(listener);//关注
    }
}
