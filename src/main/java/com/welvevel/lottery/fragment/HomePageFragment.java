/*
 * Runs the home screen's tile grid for focus-based navigation. createView inflates the layout, and
 * initViews makes each grid child focusable with this fragment as its click and focus listener.
 * initViews also picks a lottery type from the day of the week and requests that lottery's current
 * draw. A shared FocusImageView frame follows the focused tile, and requestFirstFocus either
 * restores the current focus or focuses the first tile. A click finds the tile's index and then
 * either switches MainActivity's pager page and title or starts an activity, with two tiles
 * depending on a cached login flag.
 */
package com.welvevel.lottery.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.GuessArenaActivity;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.activity.MyFocusActivity;
import com.welvevel.lottery.activity.MyQuizActivity;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.listener.FocusRequester;
import com.welvevel.lottery.util.AppConstants;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.util.ViewHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HomePageFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, FocusRequester {
	GridLayout gridLayout;
	FocusImageView focusImage;
	TextView dayText;
	private ImageView dayImage;
	LinearLayout infoLayout;
	int lotteryType;

	private void initViews() {
		infoLayout = rootView.findViewById(R.id.infoLayout);
		dayImage = rootView.findViewById(R.id.dayImage);
		dayText = rootView.findViewById(R.id.dayText);
		focusImage = rootView.findViewById(R.id.focusImage);
		gridLayout = rootView.findViewById(R.id.gridlayout);
		// The frame padding is the same small text size that onFocusChange passes to moveToAnchor
		// as its last argument, so the frame's inset and its placement stay in step.
		focusImage.padding = TextSizeHelper.getInstance().getSmallTextSize();

		// Every grid child must be a RelativeLayout, or the cast throws ClassCastException.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			RelativeLayout layout = (RelativeLayout) gridLayout.getChildAt(i);
			layout.setFocusable(true);
			layout.setOnFocusChangeListener(this);
			layout.setOnClickListener(this);
		}
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so currentDay is 0 to 6. Sunday gives
		// 0, which is even, so the type is 11 with the day icon. Monday gives 1, which is odd, so
		// the type is 13 with the night icon. Saturday (6) and Sunday (0) are both even, so both
		// pick 11.
		int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		LogUtil.log("currentDay:" + currentDay);
		if (currentDay % 2 == 0) {
			lotteryType = 11;
			dayImage.setImageResource(R.drawable.quanguo_icon_day);
		} else {
			lotteryType = 13;
			dayImage.setImageResource(R.drawable.quanguo_icon_night);
		}
		// This call must come after lotteryType is set, because loadCurrentLottery reads it into
		// the request.
		loadCurrentLottery();
	}

	/**
	 * Sends a GET with lotteryType as its only parameter, with no loading indicator and no
	 * caching. The result is converted to KaiJiangNumberVo and delivered to a
	 * LotteryNumberCallback that holds this fragment.
	 */
	private void loadCurrentLottery() {
		RequestVo requestVo = new RequestVo();
		requestVo.setMactivity(getActivity());
		requestVo.setIsShowLoading(false);
		requestVo.setIsisShouldCache(false);
		Map<String, String> map = new HashMap<String, String>();
		map.put("lotteryType", lotteryType + "");

		requestVo.setConvertBeanName("KaiJiangNumberVo");
		requestVo.setMap(map);
		requestVo.setRequestUrl("http://mw.cpocp.com/gjdigit/lotteryissue!getCurrentLottery.shtml");
		requestVo.setGetResponseStatusListener(new LotteryNumberCallback(this));
		ApiManager.getInstance(getActivity()).sendGetWithData(requestVo);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView must be assigned before initViews runs, because initViews looks up every view
		// through it.
		rootView = inflater.inflate(R.layout.fragment_page_home, null);
		initViews();
		return rootView;
	}

	@Override
	public void requestFirstFocus() {
		// gridLayout stays null until createView has run, so an earlier call does nothing.
		if (gridLayout != null) {
			View focusView = gridLayout.findFocus();
			if (focusView != null) {
				// When a tile already holds focus, the frame is snapped to it and the tile's focus
				// listener is called by hand with true. This lets onFocusChange show and animate
				// the frame even though focus has not moved.
				focusImage.setPos(focusView);
				View.OnFocusChangeListener onFocusChangeListener = focusView.getOnFocusChangeListener();
				if (onFocusChangeListener != null) {
					onFocusChangeListener.onFocusChange(focusView, true);
				}
			} else {
				// With no focused tile, the frame is placed on the first child and that child is
				// focused. Any exception thrown here, such as on an empty grid, is printed and not
				// rethrown.
				try {
					View view = gridLayout.getChildAt(0);
					focusImage.setPos(view);
					view.requestFocus();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Tiles are matched by identity to find their index. Index 0 goes to pager page 1, index 1
		// to page 3 and index 4 to page 2. Indices 2 and 3 open activities that depend on login,
		// index 5 opens GuessArenaActivity, and any other index does nothing.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			RelativeLayout layout = (RelativeLayout) gridLayout.getChildAt(i);
			if (layout == v) {
				LogUtil.log("i:" + i);
				// The cast requires this fragment to be hosted by MainActivity.
				MainActivity mainActivity = (MainActivity) getActivity();
				ViewPager viewPager = mainActivity.getViewPager();
				switch (i) {
				case 0:
					viewPager.setCurrentItem(1);
					mainActivity.selectTitle(1);
					break;
				case 1:
					viewPager.setCurrentItem(3);
					mainActivity.selectTitle(3);
					break;
				case 2:
					// Any non-null cached "islogin" value counts as logged in, whatever its
					// content. Without it, the user is sent to MyAccountActivity instead.
					String login = DataCache.get(context).getAsString("islogin");
					if (login != null) {
						startActivity(new Intent(getActivity(), MyFocusActivity.class));
					} else {
						startActivity(new Intent(getActivity(), MyAccountActivity.class));
					}
					break;
				case 3:
					login = DataCache.get(context).getAsString("islogin");
					if (login != null) {
						startActivity(new Intent(getActivity(), MyQuizActivity.class));
					} else {
						startActivity(new Intent(getActivity(), MyAccountActivity.class));
					}
					break;
				case 4:
					viewPager.setCurrentItem(2);
					mainActivity.selectTitle(2);
					break;
				case 5:
					startActivity(new Intent(getActivity(), GuessArenaActivity.class));
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		MainActivity mainActivity = (MainActivity) getActivity();
		if (hasFocus) {
			int xy[] = { 0, 0 };
			v.getLocationOnScreen(xy);
			// The frame only moves for a tile that is on screen (x ≥ 0) while the pager is idle.
			// This keeps focus on other pages from moving it.
			if (xy[0] >= 0) {
				if (mainActivity.pagerScrollState == 0) {
					focusImage.show();
					ViewHelper.moveToAnchor(focusImage, v, 3, AppConstants.ANIM_DURATION, TextSizeHelper.getInstance().getSmallTextSize());
				}
			}
		} else {
			// When a tile loses focus, the frame is placed on it and then hidden, so it does not
			// stay visible over a tile that no longer has focus.
			focusImage.setPos(v);
			focusImage.hide();
		}
	}
}
