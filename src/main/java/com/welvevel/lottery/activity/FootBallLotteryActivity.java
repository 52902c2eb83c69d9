/*
 * Shows football matches nine to a page, from a list that is requested once when the activity is
 * created, and lets the previous and next buttons turn the page. The list view's adapter holds
 * pageMatches, so showPage refills that list from matches and notifies the adapter instead of
 * replacing the adapter. requestMatches hands this activity to FootBallMatchCallback to receive
 * the response. FootBallFocusRunnable is posted through the handler one second after creation, and
 * FootBallFocusRetryRunnable one second after each resume.
 */
package com.welvevel.lottery.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.MatchListAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.MatchVo;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.util.BitmapLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootBallLotteryActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	LinearLayout contentLayout;
	Button prevButton;
	private Button nextButton;
	private ListView matchListView;
	List<MatchVo.MatchList> matches;
	private List<MatchVo.MatchList> pageMatches;
	MatchListAdapter adapter;
	int page;
	/**
	 * Created with this activity; it runs the focus runnables that onCreate and onResume post with
	 * a one-second delay.
	 */
	private Handler handler = new FootBallHandler(this);

	/**
	 * 显示指定页的比赛，每页 9 场；范围按当前页码检查
	 */
	void showPage(int page) {
		// The guard reads the field page, not the argument; onClick updates the field before
		// calling, so the two values agree on that path.
		if (this.page < 0 || this.page > matches.size() / 9) {
			return;
		}
		pageMatches.clear();
		// Page p covers indices 9p to 9p + 8, cut off at the end of the list: with 20 matches,
		// page 2 yields only indices 18 and 19.
		for (int i = page * 9; i < (page + 1) * 9 && i < matches.size(); ++i) {
			MatchVo.MatchList match = matches.get(i);
			pageMatches.add(match);
		}
		// The adapter holds pageMatches itself, so this call is enough to redraw the rows.
		adapter.notifyDataSetChanged();
	}

	private void requestMatches() {
		RequestVo mRequestVo = new RequestVo();
		mRequestVo.setMactivity(FootBallLotteryActivity.this);
		mRequestVo.setIsShowLoading(true);
		mRequestVo.setIsisShouldCache(false);
		Map<String, String> map = new HashMap<String, String>();
		map.put("lotteryId", "1");
		mRequestVo.setConvertBeanName("MatchVo");
		mRequestVo.setMap(map);
		mRequestVo.setRequestUrl("http://mw.lottery.example/html5/kjinfoByIssue.shtml");
		mRequestVo.setGetResponseStatusListener(new FootBallMatchCallback(this));
		ApiManager.getInstance(this).sendGetWithData(mRequestVo);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			if (page > 0) {
				page--;
				showPage(page);
			}
			break;
		case R.id.button3:
			// The last page index is (size - 1) / 9: 18 matches give 1, so next stops at page 1;
			// with no matches, -1 / 9 truncates to 0 and next does nothing.
			if (page < (matches.size() - 1) / 9) {
				page++;
				showPage(page);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lott_detail);

		contentLayout = findViewById(R.id.linearLayout3);
		BitmapDrawable bg = new BitmapDrawable(getResources(),
				BitmapLoader.loadBitmap(this, R.drawable.match_list_bg));
		contentLayout.setBackground(bg);

		prevButton = findViewById(R.id.button2);
		nextButton = findViewById(R.id.button3);

		matchListView = findViewById(R.id.listView);
		// Rows take focus as a whole rather than letting their child views take it.
		matchListView.setItemsCanFocus(false);

		matches = new ArrayList<MatchVo.MatchList>();
		pageMatches = new ArrayList<MatchVo.MatchList>();

		prevButton.setOnFocusChangeListener(this);
		nextButton.setOnFocusChangeListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// The adapter is given pageMatches, the list that showPage clears and refills in place.
		adapter = new MatchListAdapter(this, pageMatches);
		matchListView.setAdapter(adapter);
		handler.postDelayed(new FootBallFocusRunnable(this), 1000);
		requestMatches();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The background is detached before its bitmap is recycled, so the view is never left
		// drawing a recycled bitmap.
		if (contentLayout != null && contentLayout.getBackground() != null) {
			BitmapDrawable bd = ((BitmapDrawable) contentLayout.getBackground());
			Bitmap bitmap = bd.getBitmap();
			contentLayout.setBackground(null);
			if (bitmap != null)
				bitmap.recycle();
		}
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Up falls through to the default handling. Down is consumed while a page button has
		// focus: nothing lies below them.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// 向上键交给系统处理
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& (prevButton.hasFocus() || nextButton.hasFocus())) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(new FootBallFocusRetryRunnable(this), 1000);
	}

}
