/*
 * Row holder for FocusAdapter. The constructor looks up each child view of one focus_list_item row
 * once by id, casting it to the widget type the adapter uses. The views sit in package-visible
 * fields that FocusAdapter.onBindViewHolder writes directly, so binding needs no further lookups.
 * The holder also stores itself as the row view's tag.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;

public class FocusViewHolder extends BaseViewHolder {
    TextView teamNameText;//赛事名称
    TextView startTimeText;//开赛时间
    ImageView homeLogo;//主队图片
    TextView homeNameText;//主队名称
    ImageView awayLogo;//客队图片
    TextView awayNameText;//客队名称
    RelativeLayout timeLayout;//上半场，下半场时间
    TextView timeText;//时间文本框
    RelativeLayout statusLayout;//比赛状态
    TextView statusText;//比赛状态文本框
    private RelativeLayout extraLayout;
    private RelativeLayout otherLayout;
    private TextView extraText;
    TextView actionText;
    TextView fullHomeScore;//全场比分主队
    TextView halfHomeScore;//半场比分主队
    TextView halfAwayScore;//半场比分客队
    TextView fullAwayScore;//全场比分客队
    LinearLayout scoreLayout;//比分布局
    /**
     * The owning adapter is also passed to BaseViewHolder through super.
     */
    final FocusAdapter adapter;
    private View itemView;


    /**
     * The view must already be inflated from focus_list_item. An id that resolves to a different
     * widget type fails its cast with ClassCastException, and an id missing from the layout leaves
     * its field null.
     */
    public FocusViewHolder(FocusAdapter adapter, View view){
        super(adapter,view);
        this.adapter=adapter;
        itemView=view;
        this.teamNameText=(TextView)itemView.findViewById(R.id.tv_focus_game_name);
        this.startTimeText=(TextView)itemView.findViewById(R.id.tv_focus_start_time);
        this.homeLogo=(ImageView)itemView.findViewById(R.id.iv_focus_home_logo);
        this.homeNameText=(TextView)itemView.findViewById(R.id.tv_focus_home_team);
        this.awayLogo=(ImageView)itemView.findViewById(R.id.iv_focus_away_logo);
        this.awayNameText=(TextView)itemView.findViewById(R.id.tv_focus_away_team);
        this.timeLayout=(RelativeLayout)itemView.findViewById(R.id.rv_focus_time);
        this.timeText=(TextView)itemView.findViewById(R.id.tv_focus_time);
        this.statusLayout=(RelativeLayout)itemView.findViewById(R.id.ll_focus_status);
        this.statusText=(TextView)itemView.findViewById(R.id.tv_focus_status);
        this.extraLayout=(RelativeLayout)itemView.findViewById(R.id.ll_focus_a);
        this.otherLayout=(RelativeLayout)itemView.findViewById(R.id.ll_focus_b);
        this.extraText=(TextView)itemView.findViewById(R.id.tv_focus_extra);
        this.actionText=(TextView)itemView.findViewById(R.id.tv_focus_action);
        this.scoreLayout=(LinearLayout)itemView.findViewById(R.id.rv_focus_score);
        this.fullHomeScore=(TextView)itemView.findViewById(R.id.tv_play_full_home_score);
        this.halfHomeScore=(TextView)itemView.findViewById(R.id.tv_play_half_home_score);
        this.halfAwayScore=(TextView)itemView.findViewById(R.id.tv_play_half_away_score);
        this.fullAwayScore=(TextView)itemView.findViewById(R.id.tv_play_full_away_score);
        // The tag lets code that holds only the row view get this holder back through getTag.
        view.setTag(this);
    }

}
