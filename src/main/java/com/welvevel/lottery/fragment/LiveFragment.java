/*
 * Shows a match's text commentary and its card events in two VerticalGridViews, each paged by its
 * own pair of prev/next buttons. createView reads matchId, status and startTime from the
 * arguments. For status "100" or "0" it sends one text request and one card request; for any other
 * status it schedules a LiveRefreshTask on a Timer. onPause cancels that timer and onResume
 * restarts it for the same statuses. onClick reads the page maps, counts and indices to swap list
 * contents, and focus on a button moves the host activity's back-button image as a highlight bar.
 */
package com.welvevel.lottery.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.widget.VerticalGridView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.LiveDetailActivity;
import com.welvevel.lottery.adapter.BaseRecyclerAdapter;
import com.welvevel.lottery.adapter.CardEventAdapter;
import com.welvevel.lottery.adapter.LiveTextAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.SportsmanRequestBean;
import com.welvevel.lottery.bean.StatisticRequestBean;
import com.welvevel.lottery.bean.TextLiveBean;
import com.welvevel.lottery.util.AppConstants;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class LiveFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
	private VerticalGridView cardGrid;
	TextView textPrevButton;
	private TextView textNextButton;
	private TextView cardPrevButton, cardNextButton;
	private VerticalGridView textLiveGrid;
	/**
	 * This is the same list instance given to textLiveAdapter. onClick replaces its contents in
	 * place so the adapter keeps showing this list.
	 */
	List<TextLiveBean.DataBean> textLiveList;
	BaseRecyclerAdapter textLiveAdapter;
	List<RedAdnYellowCardBean.DataBean> cardList;
	BaseRecyclerAdapter cardAdapter;
	private ImageView focusBar;
	/**
	 * A null timer means no refresh is scheduled. onPause sets it to null after cancelling,
	 * because a cancelled java.util.Timer rejects new tasks with IllegalStateException.
	 */
	private Timer refreshTimer = null;
	private TextView pageText;

	/**
	 * Keyed by page index from 0 to cardPageCount - 1. onClick copies the list for the new index
	 * into cardList.
	 */
	Map<Integer, List<RedAdnYellowCardBean.DataBean>> cardPages;
	Map<Integer, List<TextLiveBean.DataBean>> textLivePages;
	/**
	 * Both counts start at 0. With a count of 0, the next button's last-page test (page == count -
	 * 1) never matches.
	 */
	int cardPageCount = 0;
	int textPageCount = 0;
	int cardPage = 0;
	int textPage = 0;

	@Override
	public void onPause() {
		super.onPause();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	/**
	 * createView runs once, so a live match's refresh that onPause cancelled starts again here; a
	 * timer still running is left as it is.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Bundle bundle = getArguments();
		// The arguments must be present and hold "status", or this line throws
		// NullPointerException.
		String status = bundle.getString("status");
		// For example, status "1" with no timer starts the refresh, while "100" or "0" never does.
		// A timer still running from createView blocks a second schedule.
		if (refreshTimer == null && !status.equals("100") && !status.equals("0")) {
			scheduleRefresh(bundle.getString("matchId"), status, bundle.getString("startTime"));
		}
	}

	// 每分钟请求一次数据
	private void scheduleRefresh(String matchId, String status, String startTime) {
		// An existing timer is reused, so every call adds one more repeating task to the same
		// timer.
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}

		// The delay of 0 runs the first task at once, and the period is 60000 ms. TimerTask runs
		// on the Timer's own thread, not on the main thread.
		refreshTimer.schedule(new LiveRefreshTask(this, matchId, status, startTime), 0, 1000 * 60);

	}

	private Handler handler = new LiveHandler(this);

	private void setupViews() {
		cardNextButton.setOnFocusChangeListener(this);
		cardPrevButton.setOnFocusChangeListener(this);
		textPrevButton.setOnFocusChangeListener(this);
		textNextButton.setOnFocusChangeListener(this);
		// The lists and adapters are created here, before loadMatchData sends any request, so they
		// exist before any response handling runs.
		textLiveList = new ArrayList<>();
		cardList = new ArrayList<>();
		textLiveAdapter = new LiveTextAdapter(textLiveList);
		cardAdapter = new CardEventAdapter(cardList);
		textLiveGrid.setAdapter(textLiveAdapter);
		cardGrid.setAdapter(cardAdapter);
	}

	private void loadMatchData() {
		Bundle bundle = getArguments();
		String matchId = bundle.getString("matchId");
		String status = bundle.getString("status");
		String startTime = bundle.getString("startTime");
		// Statuses "100" and "0" get a single load of both data sets; every other status gets the
		// repeating task.
		if (status.equals("100") || status.equals("0")) {
			requestTextLive(matchId);
			requestCardStats(matchId, status, startTime);
		} else {
			scheduleRefresh(matchId, status, startTime);
		}
	}

	/**
	 * Posts the SportsmanRequestBean as JSON under the "data" key. The response is converted to
	 * TextLiveBean and delivered to a LiveDataCallback that holds this fragment.
	 */
	public void requestTextLive(String matchId) {
		RequestVo requestVo = new RequestVo();
		requestVo.setMactivity(getActivity());
		requestVo.setIsShowLoading(false);
		requestVo.setIsisShouldCache(false);
		Map<String, String> map = new HashMap<String, String>();
		SportsmanRequestBean requestBean = new SportsmanRequestBean();
		requestBean.setMatchId(matchId);
		Gson gson = new Gson();
		String json = gson.toJson(requestBean);
		map.put("data", json);
		requestVo.setConvertBeanName("TextLiveBean");
		requestVo.setMap(map);
		requestVo.setRequestUrl("http://www.bet500.com/app/jsbf/message");
		requestVo.setGetResponseStatusListener(new LiveDataCallback(this));
		ApiManager.getInstance(getActivity()).sendPost(requestVo);
	}

	/**
	 * Posts matchId, status and startTime as JSON under "data". The response is converted to
	 * RedAdnYellowCardBean and handled by LiveCardDataCallback.
	 */
	public void requestCardStats(String matchId, String status, String startTime) {
		RequestVo requestVo = new RequestVo();
		requestVo.setMactivity(getActivity());
		requestVo.setIsShowLoading(false);
		requestVo.setIsisShouldCache(false);
		Map<String, String> map = new HashMap<String, String>();
		StatisticRequestBean requestBean = new StatisticRequestBean();
		requestBean.setMatchId(matchId);
		requestBean.setStatus(status);
		requestBean.setStartTime(startTime);
		Gson gson = new Gson();
		String json = gson.toJson(requestBean);
		map.put("data", json);
		requestVo.setConvertBeanName("RedAdnYellowCardBean");
		requestVo.setMap(map);
		requestVo.setRequestUrl("http://www.bet500.com/app/jsbf/skill");
		requestVo.setGetResponseStatusListener(new LiveCardDataCallback(this));
		ApiManager.getInstance(getActivity()).sendPost(requestVo);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live, container, false);
		textLiveGrid = (VerticalGridView) view.findViewById(R.id.textLiveGrid);
		cardGrid = (VerticalGridView) view.findViewById(R.id.cardGrid);
		cardGrid.setGravity(Gravity.CENTER_HORIZONTAL);
		cardPrevButton = (TextView) view.findViewById(R.id.cardPrevButton);
		cardNextButton = (TextView) view.findViewById(R.id.cardNextButton);
		pageText = (TextView) view.findViewById(R.id.pageText);
		textPrevButton = (TextView) view.findViewById(R.id.textPrevButton);
		textNextButton = (TextView) view.findViewById(R.id.textNextButton);
		// The cast requires the host to be LiveDetailActivity. That activity's backButton view is
		// reused as the focus bar, so this fragment moves a view the activity owns.
		LiveDetailActivity activity = (LiveDetailActivity) getActivity();
		focusBar = activity.backButton;
		setupViews();
		loadMatchData();
		return view;
	}

	public void postFocusUpdate() {
		// A delay of 0 still queues the runnable on the handler's thread instead of running it
		// inline.
		handler.postDelayed(new LiveFocusRunnable(this), 0);
	}

	@Override
	public void onClick(View v) {
		// Page indices run from 0 to count - 1, and the ends show a toast instead of moving. The
		// page maps must hold a list for every index reached. Each pair of buttons pages its own list.
		boolean cardButton = v.getId() == R.id.cardPrevButton || v.getId() == R.id.cardNextButton;
		if ((cardButton ? cardList : textLiveList).size() > 0) {
			if (v.getId() == R.id.cardPrevButton) {
				if (cardPage == 0) {
					Toast.makeText(getActivity(), "当前已是第一页", Toast.LENGTH_SHORT).show();
				} else {
					cardPage--;
					cardList.clear();
					cardList.addAll(cardPages.get(cardPage));
					cardAdapter.notifyDataSetChanged();

				}
			} else if (v.getId() == R.id.cardNextButton) {
				// With cardPageCount 3, a click on page 2 shows the toast, while a click on page 1
				// moves to page 2.
				if (cardPage == cardPageCount - 1) {
					Toast.makeText(getActivity(), "当前已是最后一页", Toast.LENGTH_SHORT).show();
				} else {
					cardPage++;
					cardList.clear();
					cardList.addAll(cardPages.get(cardPage));
					cardAdapter.notifyDataSetChanged();
				}
			} else if (v.getId() == R.id.textPrevButton) {
				if (textPage == 0) {
					Toast.makeText(getActivity(), "当前已是第一页", Toast.LENGTH_SHORT).show();
				} else {
					textPage--;
					textLiveList.clear();
					textLiveList.addAll(textLivePages.get(textPage));
					textLiveAdapter.notifyDataSetChanged();
				}
			} else if (v.getId() == R.id.textNextButton) {
				if (textPage == textPageCount - 1) {
					Toast.makeText(getActivity(), "当前已是最后一页", Toast.LENGTH_SHORT).show();
				} else {
					textPage++;
					textLiveList.clear();
					textLiveList.addAll(textLivePages.get(textPage));
					textLiveAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		LogUtil.log("v:" + v + " hasFocus:" + hasFocus);
		if (hasFocus) {
			focusBar.setVisibility(View.VISIBLE);
			ViewHelper.moveToAnchor(focusBar, v, 1, AppConstants.ANIM_DURATION, 0);
			if (v instanceof TextView) {
				((TextView) v).setTextColor(Color.WHITE);
				// The click listener is attached only when a TextView gains focus, so a button
				// ignores clicks until it has been focused at least once.
				v.setOnClickListener(this);
			}
		} else {
			// Losing focus hides the bar and resets the text to text_normal_color. Focus moving
			// between two buttons runs this branch and the show branch, in whatever order the
			// framework reports.
			focusBar.setVisibility(View.INVISIBLE);
			if (v instanceof TextView) {
				((TextView) v).setTextColor(getResources().getColor(R.color.text_normal_color));
			}
		}
	}

}
