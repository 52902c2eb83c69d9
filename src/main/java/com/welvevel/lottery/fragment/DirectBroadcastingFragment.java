/*
 * Shows one day's football matches. initViews requests today's match list and wires a match
 * ListView, a card-event ListView and the focus handling. Selecting a match row fills the date,
 * the position counter and the team and score views, then either clears the event list or posts a
 * statistics request for that match. onResume starts a Timer that onPause cancels. A
 * FocusImageView follows focus through onFocusChange, and the static firstItemSelected flag links
 * row selection with what happens when focus is lost.
 */
package com.welvevel.lottery.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.adapter.AbstractListAdapter;
import com.welvevel.lottery.adapter.PlayListAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.PlayList;
import com.welvevel.lottery.bean.PlayListRequestBean;
import com.welvevel.lottery.bean.RedAdnYellowCardBean.DataBean;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.StatisticRequestBean;
import com.welvevel.lottery.listener.FocusRequester;
import com.welvevel.lottery.util.DateUtils;
import com.welvevel.lottery.view.FocusImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class DirectBroadcastingFragment extends BaseFragment implements
		View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener,
		FocusRequester {

	/**
	 * Static, so shared by all instances. It is true only while row 0 is selected and is reset
	 * when setUserVisibleHint(false) runs. onFocusChange reads it.
	 */
	public static boolean firstItemSelected = false;
	ListView matchListView;
	private TextView dateText;
	private TextView indexText;
	private String weekdayText;
	private TextView prevButton;
	private TextView nextButton;
	private ListView cardListView;

	private LinearLayout scoreLayout;
	private TextView halfHomeScore;
	private TextView fullHomeScore;
	private TextView halfAwayScore;
	private TextView fullAwayScore;
	private TextView teamsText;

	PlayListAdapter matchAdapter;
	AbstractListAdapter<DataBean> cardAdapter;
	List<PlayList.DataBean> matches;
	List<DataBean> cards;
	/**
	 * Pages of card events keyed by page index; onClick copies the page at currentPage into cards.
	 */
	Map<Integer, List<DataBean>> pageMap;

	private int pendingIndex = 0;

	String type = "czw";
	/**
	 * Non-null only between onResume and onPause.
	 */
	private Timer refreshTimer = null;

	/**
	 * 总页数
	 */
	int pageCount = 0;
	/**
	 * 当前页
	 */
	int currentPage = 0;

	private FocusImageView focusImage;
	private ApiManager dataManager;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
						   Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_direct_broadcasting,
				null);
		// initViews reads rootView, so it must be assigned first.
		initViews();
		return rootView;
	}

	// The match list is refreshed at once, then every minute until onPause cancels the timer.
	@Override
	public void onResume() {
		super.onResume();
		refreshTimer = new Timer();
		refreshTimer.schedule(new DirectBroadcastingTimeTask(this), 0, 1000 * 60);
	}

	@Override
	public void onPause() {
		super.onPause();

		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

	}

	/**
	 * Both listeners are built with the fragment itself, before any view exists; initViews
	 * attaches them to the two page buttons.
	 */
	View.OnFocusChangeListener focusListener = new TextFocusListener(this);
	View.OnKeyListener keyListener = new DirectKeyListener(this);

	/**
	 * 显示本场比赛的比分数据
	 */
	private void showMatch(int position) {
		// With an empty list nothing is shown; otherwise position must lie in 0..size-1.
		if (matches == null || matches.size() <= 0) {
			return;
		}
		PlayList.DataBean match = matches.get(position);
		teamsText.setText(match.getHomeTeam() + "\tVS\t" + match.getAwayTeam());
		String halfScore = match.getHalfScore();
		String allScore = match.getAllScore();
		// Scores are home:away strings, and a half score of ":" or blank hides the score block.
		// Splitting at the last colon turns "2:1" into home "2" and away "1". The full score is
		// split the same way, so it must contain a colon too, since lastIndexOf would give -1 and
		// substring(0, -1) throws.
		if (!(match.getHalfScore().trim().equals(":") || match.getHalfScore()
				.trim().equals(""))) {
			scoreLayout.setVisibility(View.VISIBLE);
			halfHomeScore.setText(halfScore.substring(0,
					halfScore.lastIndexOf(":")));
			fullHomeScore
					.setText(allScore.substring(0, allScore.lastIndexOf(":")));
			halfAwayScore.setText(halfScore.substring(halfScore
					.lastIndexOf(":") + 1));
			fullAwayScore
					.setText(allScore
							.substring(allScore.lastIndexOf(":") + 1));
		} else {
			scoreLayout.setVisibility(View.GONE);
		}

		// Status "0", "60" or "70" empties the event list without a request; any other status
		// posts requestStatistics with the match id, status and start time.
		if (matches.get(position).getStatus().equals("0")
				|| matches.get(position).getStatus().equals("70") 
				|| matches.get(position).getStatus().equals("60")) {
			cards.clear();
			cardAdapter.notifyDataSetChanged();
		} else {
			requestStatistics(matches.get(position).getId(), matches.get(position).getStatus(), matches.get(position).getStartTime());
		}

	}

	// Stores the weekday of the given date in weekdayText; the return value is always empty.
	private String weekdayOf(String date) {
		// If parsing fails the calendar keeps the current time, so today's weekday is stored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK is always one of the seven cases, so weekdayText is set after a successful
		// call.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			weekdayText = "星期日";
			break;
		case Calendar.MONDAY:
			weekdayText = "星期一";
			break;
		case Calendar.TUESDAY:
			weekdayText = "星期二";
			break;
		case Calendar.WEDNESDAY:
			weekdayText = "星期三";
			break;
		case Calendar.THURSDAY:
			weekdayText = "星期四";
			break;
		case Calendar.FRIDAY:
			weekdayText = "星期五";
			break;
		case Calendar.SATURDAY:
			weekdayText = "星期六";
			break;
		}
		return "";
	}

	private void setupCardAdapter() {
		// The adapter is given the same cards list that showMatch and onClick later clear and
		// refill before notifying it.
		cardAdapter = new MatchEventAdapter(this, getActivity(), cards,
				R.layout.layout_match_event_item);
		cardListView.setAdapter(cardAdapter);

	}

	private void loadToday() {
		requestPlayList(DateUtils.formatDate(new Date()));
	}


	public void requestPlayList(String date){
		// The request bean is turned into JSON with Gson and sent as the single form field "data",
		// with type always "5". No loading indicator or cache is used, and the reply goes to
		// PlayListResponseListener, converted as "PlayList".
		RequestVo vo = new RequestVo();
		vo.setMactivity(getActivity());
		vo.setIsShowLoading(false);
		vo.setIsisShouldCache(false);
		Map<String, String> map = new HashMap<>();
		PlayListRequestBean requestBean = new PlayListRequestBean();
		requestBean.setType("5");
		requestBean.setDate(date);
		map.put("data", new Gson().toJson(requestBean));
		vo.setConvertBeanName("PlayList");
		vo.setMap(map);
		vo.setRequestUrl("http://www.lottery-data.example/app/jsbf/mlist");
		vo.setGetResponseStatusListener(new PlayListResponseListener(this));
		dataManager.sendPost(vo);
	}

	public void requestStatistics(String matchId, String status, String startTime){
		// Same request shape as requestPlayList, carrying match id, status and start time; the
		// reply goes to MatchEventResponseListener, converted as "RedAdnYellowCardBean".
		RequestVo vo = new RequestVo();
		vo.setMactivity(getActivity());
		vo.setIsShowLoading(false);
		vo.setIsisShouldCache(false);
		Map<String, String> map = new HashMap<>();
		StatisticRequestBean requestBean = new StatisticRequestBean();
		requestBean.setMatchId(matchId);
		requestBean.setStatus(status);
		requestBean.setStartTime(startTime);
		map.put("data", new Gson().toJson(requestBean));
		vo.setConvertBeanName("RedAdnYellowCardBean");
		vo.setMap(map);
		vo.setRequestUrl("http://www.lottery-data.example/app/jsbf/skill");
		vo.setGetResponseStatusListener(new MatchEventResponseListener(this));
		dataManager.sendPost(vo);
	}


	void initViews() {
		focusImage = rootView.findViewById(R.id.focusImage);
		focusImage.padding = 10;
		matchListView = rootView.findViewById(R.id.matchListView);
		dateText = rootView.findViewById(R.id.dateText);
		indexText = rootView.findViewById(R.id.indexText);
		prevButton = rootView.findViewById(R.id.prevButton);
		nextButton = rootView.findViewById(R.id.nextButton);
		cardListView = rootView.findViewById(R.id.cardListView);
		scoreLayout = rootView.findViewById(R.id.scoreLayout);
		teamsText = rootView.findViewById(R.id.teamsText);
		fullHomeScore = rootView.findViewById(R.id.fullHomeScore);
		halfHomeScore = rootView.findViewById(R.id.halfHomeScore);
		halfAwayScore = rootView.findViewById(R.id.halfAwayScore);
		fullAwayScore = rootView.findViewById(R.id.fullAwayScore);

		// Both lists exist before loadToday and before the adapters are built, since the adapters
		// and showMatch work on these same list objects.
		matches = new ArrayList<>();
		cards = new ArrayList<>();

		// dataManager has to be set before loadToday, which posts through it.
		dataManager = ApiManager.getInstance(getActivity());
		loadToday();

		matchAdapter = new PlayListAdapter(getActivity(), matches);

		// Rows may hold focusable views, and row selection drives onItemSelected.
		matchListView.setItemsCanFocus(true);
		matchListView.setOnItemSelectedListener(this);
		matchListView.setAdapter(matchAdapter);

		// The card list uses this fragment's onFocusChange, which hands its focus on to
		// prevButton.
		cardListView.setOnFocusChangeListener(this);

		prevButton.setOnFocusChangeListener(focusListener);
		nextButton.setOnFocusChangeListener(focusListener);
		prevButton.setOnKeyListener(keyListener);
		nextButton.setOnKeyListener(keyListener);

		setupCardAdapter();
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		// When shown, a DelayedShowRunnable is posted 200 ms later on a Handler bound to the
		// calling thread's looper. When hidden, firstItemSelected is cleared.
		if (visible) {
			new Handler().postDelayed(new DelayedShowRunnable(this), 200L);
		} else {
			firstItemSelected = false;
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast requires getActivity() to return a MainActivity; the focus image is shown only while its
		// pagerScrollState is 0.
		MainActivity activity = ((MainActivity) getActivity());
		if (hasFocus) {
			if (activity.pagerScrollState == 0) {
				focusImage.show();
				focusImage.setPos(v);
			}
			// The card list never keeps focus: gaining it moves focus to prevButton.
			if (v == cardListView) {
				prevButton.requestFocus();
			}
		} else {
			// Losing focus hides the image for the page buttons, and for other views only while
			// row 0 is selected.
			if (v == prevButton || v == nextButton) {
				focusImage.hide();
			} else if (firstItemSelected) {
				focusImage.hide();
			}
		}
	}

	@Override
	public void requestFirstFocus() {
		// If rootView already has focus, requestFocus reports no change, so its focus listener is
		// called directly to replay the gain.
		if (rootView != null) {
			if (rootView.isFocused()) {
				View.OnFocusChangeListener mFocusListener = rootView
						.getOnFocusChangeListener();
				if (mFocusListener != null) {
					mFocusListener.onFocusChange(rootView, true);
				}
			} else {
				rootView.requestFocus();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Pages the event list through pageMap: prevButton steps back, any other view steps
		// forward. A page missing or empty in pageMap leaves cards as they were, though
		// currentPage still moves. With pageCount 3, next goes from 0 to 1 to 2, and one more
		// press shows the last-page toast.
		if (cards.size() > 0) {
			if (v.getId() == R.id.prevButton) {
				if (currentPage == 0) {
					Toast.makeText(getActivity(), "当前已是第一页", Toast.LENGTH_SHORT)
							.show();
				} else {
					currentPage--;
					if (pageMap.get(currentPage) != null
							&& pageMap.get(currentPage).size() > 0) {
						cards.clear();
						cards.addAll(pageMap.get(currentPage));
						cardAdapter.notifyDataSetChanged();
					}
				}
			} else {
				if (currentPage == pageCount - 1) {
					Toast.makeText(getActivity(), "当前已是最后一页",
							Toast.LENGTH_SHORT).show();
				} else {
					currentPage++;
					if (pageMap.get(currentPage) != null
							&& pageMap.get(currentPage).size() > 0) {
						cards.clear();
						cards.addAll(pageMap.get(currentPage));
						cardAdapter.notifyDataSetChanged();
					}
				}
			}

		} else {
			Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// startTime is cut at its first space and the leading part is taken as the date. weekdayOf
		// fills weekdayText before dateText uses it. Selecting index 4 of 10 matches shows "5/10".
		if (matches != null && matches.size()>0){
			String datetime = matches.get(position).getStartTime();
			String date = datetime.substring(0, datetime.indexOf(" "));
			weekdayOf(date);
			dateText.setText(DateUtils.formatChineseDate(date) + "\t"
					+ weekdayText);

			indexText.setText(position + 1 + "/" + matches.size());
		}
		// scroll the list one row when the selection reaches its visible edge
		if (matchListView.getFirstVisiblePosition() < position
				&& position > 3
				&& matchListView.getLastVisiblePosition() == position) {
			// When the selection is the last visible row and past index 3, the list scrolls down
			// one row height (R.dimen.x72) over 800 ms.
			matchListView.smoothScrollBy(getResources().getDimensionPixelSize(R.dimen.x72), 800);
		} else if (matchListView.getLastVisiblePosition() > position
				&& position < matchListView.getCount() - 4
				&& matchListView.getFirstVisiblePosition() == position
				&& position != 0) {
			// Mirror case: the selection is the first visible row, is not row 0 and has at least
			// four rows after it, so the list scrolls up one row.
			matchListView.smoothScrollBy(
					-getResources().getDimensionPixelSize(R.dimen.x72), 800);
		} else if (position == 0) {
			// Row 0 always scrolls back to the top.
			matchListView.smoothScrollToPosition(0);
		}
		// Set before showMatch so that onFocusChange sees the current row when focus leaves.
		if (position == 0) {
			firstItemSelected = true;
		} else {
			firstItemSelected = false;
		}
		
		showMatch(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}


}
