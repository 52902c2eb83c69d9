/*
 * Binds the views of a lottery detail layout (title, video surface, date, home and away teams,
 * score, lineup and event list) to fields; nothing here fills them with data.
 */
package com.welvevel.lottery.activity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvevel.lottery.R;

/**
 * 彩票详情页
 * 
 */
public class LotteryDetailActivity extends BaseActivity {
	private TextView titleView = null;
	private SurfaceView surfaceView = null;
	private TextView dateView = null;
	private TextView homeView = null;
	private TextView scoreView = null;
	private TextView awayView = null;
	private LinearLayout lineupLayout = null;
	private ListView eventList = null;

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		// Must run after setContentView, because findViewById searches only the layout set there
		// and would otherwise return null.
		titleView = (TextView) findViewById(R.id.live_title_text);
		surfaceView = (SurfaceView) findViewById(R.id.live_video_view);
		dateView = (TextView) findViewById(R.id.live_details_date);
		homeView = (TextView) findViewById(R.id.live_home_team_name);
		scoreView = (TextView) findViewById(R.id.live_details_score);
		awayView = (TextView) findViewById(R.id.live_away_team_name);
		lineupLayout = (LinearLayout) findViewById(R.id.live_lineup_layout);
		eventList = (ListView) findViewById(R.id.live_event_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_detail);
		// initViews runs only after the layout has been inflated, which is the order findViewById
		// requires.
		initViews();
	}
}
