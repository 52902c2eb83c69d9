/*
 * Runs a guessing page with a row of seven dates, a ranking list and a match list. Both lists are
 * filled by network requests whose responses go to callback objects that receive this activity.
 * Focus moves between the date row (focusArea 0) and two columns of a match row (focusArea 1 and
 * 2), and leftArrow follows the selection through ViewHelper.moveToAnchor. While the match grid is
 * scrolling, the arrow's destination is stored in scrollTarget and a handler message is sent after
 * scrollDuration. Clicking a match either refuses it because the match has ended, opens the bet
 * dialog, or sends the user to log in.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.GuessMasterAdapter;
import com.welvevel.lottery.adapter.MatchOddsAdapter;
import com.welvevel.lottery.adapter.DateListAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.GuessMaster;
import com.welvevel.lottery.bean.MachList;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.popup.BuyPointsDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.DateUtils;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.util.ViewHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞猜页：按日期显示比赛列表与竞猜排行
 * 
 */
public class GuessArenaActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout rootLayout;
	LinearLayout footerLayout;
	HorizontalGridView dateGrid;
	private DateListAdapter dateAdapter;
	private List<String> dates;
	private VerticalGridView guessGrid;
	List<GuessMaster.DataBean> guessList;
	GuessMasterAdapter guessAdapter;
	MatchOddsAdapter matchAdapter;
	VerticalGridView matchGrid;
	ImageView leftArrow;
	ImageView rightArrow;
	private int matchCount;

	View selectedView;
	TextView titleView = null;
	List<MachList.DataBean> matchList;
	private BuyPointsDialog betDialog;
	/**
	 * Passed to ViewHelper.moveToAnchor by the scroll methods; the key handler passes 1 instead.
	 */
	int focusState = 1;
	private ApiManager requestManager;

	/**
	 * scrollX and scrollY are the base coordinates that the scroll methods offset to produce
	 * scrollTarget.
	 */
	float scrollX = 0.0F;
	float scrollY = 0.0F;
	String panTag = "oldpan";
	PointF scrollTarget;
	/**
	 * Index into matchList of the match that onClick and showBetDialog act on.
	 */
	int selectedIndex = 0;
	/**
	 * 0 while the date row has focus; 1 anchors the arrow on selectedView and 2 on leftView.
	 */
	int focusArea = 0;

	/**
	 * TextSizeHelper's large text size, by which the arrow frame reaches past its anchor on every
	 * side: the offset argument of ViewHelper.moveToAnchor and animateWithPoint.
	 */
	int arrowOffset = TextSizeHelper.getInstance().getLargeTextSize();

	/**
	 * Delay, in milliseconds, before the handler gets a scroll message.
	 */
	private int scrollDuration = 200;

	View leftView;
	View rightView;

	/**
	 * Created with this activity; receives message 0 from scrollToItem and message 1 from
	 * scrollToItemWithHeight.
	 */
	private Handler handler = new GuessArenaHandler(this);
	private UseInfoBean userInfo;

	/**
	 * 加载指定日期的比赛
	 */
	void loadMatches(int offset) {
		// offset is an index into the date row from 0 to 6; dateForOffset turns it into the date
		// sent as startTime, so 3 asks for today. The response goes to GuessArenaListCallback.
		RequestVo mRequestVo = new RequestVo();
		mRequestVo.setMactivity(GuessArenaActivity.this);
		mRequestVo.setIsShowLoading(true);
		mRequestVo.setIsisShouldCache(true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("startTime",
				DateUtils.formatDate(dateForOffset(offset)));
		mRequestVo.setConvertBeanName("MachList");
		mRequestVo.setMap(map);
		mRequestVo.setRequestUrl("http://hd.guess.example/caibisai/matchList.shtml");
		mRequestVo
				.setGetResponseStatusListener(new GuessArenaListCallback(this));
		requestManager.sendGetWithData(mRequestVo);
	}

	/**
	 * While true, the down key is consumed in onKeyDown.
	 */
	boolean locked = false;

	/**
	 * 滚动到指定的比分列表项
	 */
	void scrollToItem(int position, View v) {
		// If the grid is idle, the arrow moves straight to selectedView; a scroll target is
		// computed only while the grid is moving.
		if (focusArea == 1) {
			if (matchGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
				ViewHelper.moveToAnchor(leftArrow, selectedView, focusState,
						200, arrowOffset);
				return;
			}
			matchCount = matchAdapter.getItemCount();
			scrollTarget = new PointF();
			// The branches are tested in order, so in a short list the leading positions win: with
			// 3 matches, position 0 takes the first branch even though it also equals matchCount -
			// 3.
			if (position == 0) {
				scrollTarget.y = scrollY
						- TextSizeHelper.getInstance().getSmallTextSize();
			} else if (position == 1) {
				// Example: with scrollY 50, row height 100 and small text size 20, position 1
				// gives 50 + 100 - 20 = 130.
				scrollTarget.y = scrollY + v.getHeight()
						- TextSizeHelper.getInstance().getSmallTextSize();
			} else if (position == 2) {
				scrollTarget.y = scrollY + v.getHeight() * 2
						- TextSizeHelper.getInstance().getSmallTextSize();
			} else if (position == matchCount - 3) {
				scrollTarget.y = scrollY + v.getHeight() * 2
						- TextSizeHelper.getInstance().getSmallTextSize();
			} else if (position == matchCount - 2) {
				// The last two positions measure from the grid's bottom edge: with grid height 600
				// and rows of 100, position matchCount - 2 lands 600 - 200 = 400 below scrollY
				// before the small text size is subtracted.
				scrollTarget.y = scrollY + matchGrid.getHeight()
						- v.getHeight() * 2
						- TextSizeHelper.getInstance().getSmallTextSize();
			} else if (position == matchCount - 1) {
				scrollTarget.y = scrollY + matchGrid.getHeight()
						- v.getHeight()
						- TextSizeHelper.getInstance().getSmallTextSize();
			} else {
				scrollTarget.y = scrollY + v.getHeight() * 2
						- TextSizeHelper.getInstance().getSmallTextSize();
			}
			scrollTarget.x = scrollX
					- TextSizeHelper.getInstance().getSmallTextSize();
			handler.sendEmptyMessageDelayed(0, scrollDuration);
		} else if (focusArea == 2) {
			// The second column is placed relative to leftView but uses the height of the row that
			// took focus.
			scrollToItemWithHeight(position, leftView, v.getHeight());
		}
	}

	/**
	 * 滚动到指定的比分列表项
	 */
	private void scrollToItemWithHeight(int position, View v, int height) {
		// Same row rules as scrollToItem, but it uses the matchCount last stored by scrollToItem,
		// and it sends message 1 instead of 0.
		if (matchGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
			ViewHelper.moveToAnchor(leftArrow, v, focusState, 200, arrowOffset);
			return;
		}
		scrollTarget = new PointF();
		if (position == 0) {
			scrollTarget.y = scrollY
					- TextSizeHelper.getInstance().getSmallTextSize();
		} else if (position == 1) {
			scrollTarget.y = scrollY + height
					- TextSizeHelper.getInstance().getSmallTextSize();
		} else if (position == 2) {
			scrollTarget.y = scrollY + height * 2
					- TextSizeHelper.getInstance().getSmallTextSize();
		} else if (position == matchCount - 3) {
			scrollTarget.y = scrollY + height * 2
					- TextSizeHelper.getInstance().getSmallTextSize();
		} else if (position == matchCount - 2) {
			scrollTarget.y = scrollY + matchGrid.getHeight() - height * 2
					- TextSizeHelper.getInstance().getSmallTextSize();
		} else if (position == matchCount - 1) {
			scrollTarget.y = scrollY + matchGrid.getHeight() - height
					- TextSizeHelper.getInstance().getSmallTextSize();
		} else {
			scrollTarget.y = scrollY + height * 2
					- TextSizeHelper.getInstance().getSmallTextSize();
		}
		// The x offset also adds the grid's horizontal padding and subtracts the width of v,
		// unlike the first column's offset.
		scrollTarget.x = scrollX - TextSizeHelper.getInstance().getSmallTextSize()
				+ getDimensionPixel(R.dimen.grid_horizon_padding)
				- v.getWidth();
		handler.sendEmptyMessageDelayed(1, scrollDuration);
	}

	/**
	 * 显示投注窗口
	 */
	private void showBetDialog(Integer tag) {
		// The tag of the clicked view is passed on to the dialog; the current focusArea is passed
		// along with the selected match.
		betDialog = new BuyPointsDialog(this, R.style.Dialog, userInfo,tag);
		betDialog.setMatch(matchList.get(selectedIndex), focusArea);
		betDialog.show();
	}

	/**
	 * 获取偏移量指定的日期
	 */
	private Date dateForOffset(int d) {
		Calendar c = Calendar.getInstance();
		long nowDate = c.getTimeInMillis();
		// Each step is one day (86,400,000 ms) around now, and offset 3 is now itself. The largest
		// product, 72 hours, is 259,200,000 ms, which still fits in an int.
		switch (d) {
		case 0:
			return new Date(nowDate - 1000 * 60 * 60 * 72);
		case 1:
			return new Date(nowDate - 1000 * 60 * 60 * 48);
		case 2:
			return new Date(nowDate - 1000 * 60 * 60 * 24);
		case 3:
			return new Date();
		case 4:
			return new Date(nowDate + 1000 * 60 * 60 * 24);
		case 5:
			return new Date(nowDate + 1000 * 60 * 60 * 48);
		case 6:
			return new Date(nowDate + 1000 * 60 * 60 * 72);
		}
		// Any offset outside 0 to 6 gives null.
		return null;
	}

	private Bitmap decodeBitmap(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// The stream is closed by try-with-resources; an IOException yields null, which leaves the
		// background drawable without a bitmap.
		try (InputStream in = this.getResources().openRawResource(id)) {
			return BitmapFactory.decodeStream(in, null, opt);
		} catch (IOException e) {
			return null;
		}
	}
	
	final int getDimensionPixel(int id){
		return getResources().getDimensionPixelSize(id);
	}

	@Override
	public void onClick(View v) {
		int status = matchList.get(selectedIndex).getCg();
		String score = matchList.get(selectedIndex).getTotalScore();
		Integer tag = (Integer)v.getTag();
		LogUtil.d("cg:"+status);
		// A match counts as ended only when its cg value is nonzero and it also has a total score;
		// otherwise a logged-in user gets the bet dialog.
		if (status != 0 && !TextUtils.isEmpty(score)) {
			Toast.makeText(this, "比赛已结束", Toast.LENGTH_SHORT).show();
		}else if(userInfo!=null){
			showBetDialog(tag);
		}else{
			Toast.makeText(this, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
			// The account page is opened so the user can log in; onResume reads the login state
			// again when this page returns.
			startActivity(new Intent(this,MyAccountActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_arena);
		requestManager = ApiManager.getInstance(this);
		userInfo = (UseInfoBean) DataCache.get(this).getAsObject("islogin");
		initViews();
		loadAll();
	}

	private void loadAll() {
		loadGuessMasters();
		// Offset 3 is today, the middle entry of the date row.
		loadMatches(3);
	}

	/**
	 * 发送获取竞猜排行请求
	 */
	private void loadGuessMasters() {
		RequestVo mRequestVo = new RequestVo();
		mRequestVo.setMactivity(GuessArenaActivity.this);
		mRequestVo.setIsShowLoading(true);
		mRequestVo.setIsisShouldCache(true);
		Map<String, String> map = new HashMap<String, String>();
		// Asks for the top 10 over 10 days for the given channel number; the response goes to
		// GuessMasterCallback.
		map.put("days", "10");
		map.put("nums", "10");
		map.put("channelNo", "YOUR_CHANNEL_NO");
		mRequestVo.setConvertBeanName("GuessMaster");
		mRequestVo.setMap(map);
		mRequestVo.setRequestUrl("http://hd.guess.example/caibisai/countScoreOrder.shtml");
		mRequestVo.setGetResponseStatusListener(new GuessMasterCallback(this));
		requestManager.sendGetWithData(mRequestVo);
	}

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		footerLayout = (LinearLayout) findViewById(R.id.footLayout);

		rootLayout = (RelativeLayout) findViewById(R.id.background);
		rootLayout.setBackground(new BitmapDrawable(decodeBitmap(R.drawable.bg)));
		leftArrow = (ImageView) findViewById(R.id.leftArrow);
		rightArrow = (ImageView) findViewById(R.id.rightArrow);

		dateGrid = (HorizontalGridView) findViewById(R.id.dateGrid);
		dates = new ArrayList<String>();
		initDates();
		dateGrid.setNumRows(1);
		dateAdapter = new DateListAdapter(this, dates);
		dateGrid.setAdapter(dateAdapter);
		// The date row is focused by a runnable posted after 10 ms, once the grid has been laid
		// out.
		dateGrid.postDelayed(new GuessArenaFocusRunnable(this), 10);
		// The date adapter reports focus changes to GuessArenaItemSelectListener, which receives
		// this activity.
		dateAdapter.setOnItemFocusChangeListener(new GuessArenaItemSelectListener(this));

		guessGrid = (VerticalGridView) findViewById(R.id.guessGrid);
		guessGrid.setNumColumns(1);
		guessList = new ArrayList<GuessMaster.DataBean>();
		guessAdapter = new GuessMasterAdapter(this, guessList);
		guessGrid.setAdapter(guessAdapter);

		matchGrid = (VerticalGridView) findViewById(R.id.matchFrid);
		matchGrid.setNumColumns(1);
		matchList = new ArrayList<MachList.DataBean>();
		matchAdapter = new MatchOddsAdapter(this, matchList);
		matchGrid.setAdapter(matchAdapter);
		// The match adapter reports clicks and focus changes to listener objects that receive this
		// activity.
		matchAdapter.setOnItemClickListener(new GuessArenaClickListener(this));
		matchAdapter.setOnItemFocusChangeListener(new GuessArenaItemFocusListener(this));
	}

	private void initDates() {
		Calendar c = Calendar.getInstance();
		long nowDate = c.getTimeInMillis();
		// The seven labels must line up with the cases of dateForOffset: index i here shows the
		// date that loadMatches(i) requests, so index 3 is today.
		dates.add(DateUtils.formatMonthDay(new Date(nowDate - 1000 * 60 * 60
				* 72)));
		dates.add(DateUtils.formatMonthDay(new Date(nowDate - 1000 * 60 * 60
				* 48)));
		dates.add(DateUtils.formatMonthDay(new Date(nowDate - 1000 * 60 * 60
				* 24)));
		dates.add(DateUtils.formatMonthDay(new Date(nowDate)));
		dates.add(DateUtils.formatMonthDay(new Date(nowDate + 1000 * 60 * 60
				* 24)));
		dates.add(DateUtils.formatMonthDay(new Date(nowDate + 1000 * 60 * 60
				* 48)));
		dates.add(DateUtils.formatMonthDay(new Date(nowDate + 1000 * 60 * 60
				* 72)));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The background is detached before its bitmap is recycled, so nothing draws a recycled
		// bitmap.
		if (rootLayout != null && rootLayout.getBackground() != null) {
			BitmapDrawable bd = ((BitmapDrawable) rootLayout.getBackground());
			Bitmap bitmap = bd.getBitmap();
			rootLayout.setBackground(null);
			if (bitmap != null)
				bitmap.recycle();
		}
		System.gc();
	}

	/**
	 * While true, the up key leaves the match list and returns focus to the date row.
	 */
	boolean handled = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Going back to the date row hides the left arrow and shows the right one.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && handled) {
			focusArea = 0;
			dateGrid.requestFocus();
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && focusArea != 0) {
			// Right moves the arrow from the row's first column (selectedView) to its second
			// column (leftView); in the second column the key is consumed so focus stays put.
			if (focusArea == 1) {
				focusArea = 2;
				if (leftView != null && selectedView != null) {
					ViewHelper.moveToAnchor(leftArrow, leftView, 1, 200,
							arrowOffset);
				}
				return true;
			} else if (focusArea == 2) {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && focusArea != 0) {
			// Left reverses this, going from leftView back to selectedView; in the first column
			// the key is consumed.
			if (focusArea == 2) {
				focusArea = 1;
				if (leftView != null && selectedView != null) {
					ViewHelper.moveToAnchor(leftArrow, selectedView, 1, 200,
							arrowOffset);
				}
				return true;
			} else if (focusArea == 1) {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && locked) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the cached login again, so a login completed on the account page applies here
		// after returning.
		userInfo = (UseInfoBean) DataCache.get(this).getAsObject("islogin");
	}
}
