/*
 * Shows the signed-in user's quiz entries in a two-column grid, eight per page, with first,
 * previous, next and last buttons for paging. onCreate wires the views, adapter and listeners,
 * then requests page 1 through loadData. loadData sends currentPage, with the cached login's
 * userId and userKey, and hands the reply to MyQuizDataCallback. onClick moves currentPage and
 * copies that page from pageCache into items before refreshing the adapter, or calls loadData when
 * the page is not cached. A FocusImageView is moved over the focused grid item, but only while the
 * grid is not scrolling.
 */
package com.welvevel.lottery.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.MyQuizAdapter;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.MyQuizItemBean.DataEntity.ListEntity;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.util.BitmapLoader;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.TextSizeHelper;
import com.welvevel.lottery.view.FocusImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyQuizActivity extends BaseActivity implements View.OnClickListener, OnItemFocusChangeListener {
	/**
	 * One-based page that is shown and requested; loadData reads it, so callers change it before
	 * requesting.
	 */
	int currentPage = 1;
	/**
	 * Zero until set elsewhere. While it is zero, next and previous only show a toast and first
	 * and last do nothing.
	 */
	int totalPages;
	private RelativeLayout rootLayout;
	private VerticalGridView gridView;
	public FocusImageView focusImage;
	TextView pageText;
	MyQuizAdapter adapter;
	/**
	 * Pages already fetched, keyed by one-based page number; onClick looks here before going to
	 * the network.
	 */
	Map<Integer, ArrayList<ListEntity>> pageCache;
	/**
	 * List handed to the adapter; onClick refills it with clear and addAll instead of replacing
	 * it, then calls notifyDataSetChanged.
	 */
	ArrayList<ListEntity> items;
	private TextView firstButton;
	private TextView prevButton;
	private TextView nextButton;
	TextView lastButton;
	LinearLayout pageBar;
	View.OnFocusChangeListener focusListener = new MyQuizFocusListener(this);
	View.OnKeyListener keyListener = new MyQuizKeyListener(this);

	/**
	 * Places the highlight over the view holding focus inside the grid. While the grid is dragging
	 * or settling the call does nothing, so the highlight is not set on a view that is still
	 * moving.
	 */
	final void moveFocusImage() {
		View focus = gridView.findFocus();
		if (gridView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
			focusImage.setVisibility(View.VISIBLE);
			focusImage.setPos(focus);
		}
	}

	/**
	 * 加载每页8个的数据
	 */
	private void loadData() {
		// Login data stored under the "islogin" key; its userId and userKey identify the user in
		// the request.
		UseInfoBean mUseinfobean = (UseInfoBean) DataCache.getInstance(this).getAsObject("islogin");
		RequestVo vo = new RequestVo();
		vo.setMactivity(this);
		vo.setIsShowLoading(true);
		vo.setIsisShouldCache(false);
		Map<String, String> opts = new HashMap<String, String>();
		opts.put("startTime", "2016-04-10");
		opts.put("page", currentPage + "");
		// Eight items fill four rows of the two-column grid.
		opts.put("pageSize", "8");
		opts.put("userId", mUseinfobean.userId);
		opts.put("userKey", mUseinfobean.userKey);
		vo.setConvertBeanName("MyQuizItemBean");
		vo.setMap(opts);
		vo.setRequestUrl("https://hd.quiz.example/caibisai/jinCaiLists.shtml");
		vo.setGetResponseStatusListener(new MyQuizDataCallback(this));
		ApiManager.getInstance(this).sendGetWithData(vo);

	}

	@Override
	public void onItemFocusChange(View v, boolean hasFocus, int position) {
		// Only gaining focus matters; the position goes into the view tag because one key listener
		// instance is attached to every item.
		if (hasFocus) {
			v.setTag(position);
			v.setOnKeyListener(keyListener);
			moveFocusImage();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Page 1 is shown only when it is already cached; this case sends no request.
		case R.id.button_first:
			if (totalPages > 0) {
				currentPage = 1;
				ArrayList<ListEntity> list = pageCache.get(currentPage);
				if (null != list && list.size() > 0) {
					items.clear();
					items.addAll(list);
					LogUtil.log("MyQuizActivity", "集合的长度为" + items.size());
					pageText.setText("第" + currentPage + "页/共" + totalPages + "页");
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case R.id.button_last:
			if (totalPages > 0) {
				// Jumps straight to the final page, e.g. page 5 of 5, fetching it when it is not
				// cached.
				currentPage = totalPages;
				ArrayList<ListEntity> list = pageCache.get(currentPage);
				if (null != list && list.size() > 0) {
					items.clear();
					items.addAll(list);
					LogUtil.log("MyQuizActivity", "集合的长度为" + items.size());
					pageText.setText("第" + currentPage + "页/共" + totalPages + "页");
					adapter.notifyDataSetChanged();
				} else {
					loadData();
				}
			}
			break;
		case R.id.button_next:
			// With totalPages 3, pages 1 and 2 advance. Page 3, or a total still at 0, gets the
			// "last page" toast instead.
			if (currentPage < totalPages) {
				// Changed before loadData, because loadData sends currentPage as the page
				// parameter.
				currentPage++;
				ArrayList<ListEntity> list = pageCache.get(currentPage);
				if (null != list && list.size() > 0) {
					items.clear();
					items.addAll(list);
					LogUtil.log("MyQuizActivity", "集合的长度为" + items.size());
					pageText.setText("第" + currentPage + "页/共" + totalPages + "页");
					adapter.notifyDataSetChanged();
				} else {
					loadData();
				}

			} else {

				Toast.makeText(MyQuizActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();

			}
			break;
		case R.id.button_prev:
			// From page 2 of 3 this goes to page 1; on page 1 the "first page" toast shows.
			if (currentPage > 1 && currentPage <= totalPages) {
				// Decremented before a possible loadData for the same reason as in the next case.
				currentPage--;
				ArrayList<ListEntity> list = pageCache.get(currentPage);
				if (null != list && list.size() > 0) {
					items.clear();
					items.addAll(list);
					LogUtil.log("MyQuizActivity", "集合的长度为" + items.size());
					pageText.setText("第" + currentPage + "页/共" + totalPages + "页");
					adapter.notifyDataSetChanged();
				} else {
					loadData();
				}

			} else {
				Toast.makeText(MyQuizActivity.this, "已经是第一页", Toast.LENGTH_SHORT).show();

			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_myquiz);
		rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
		gridView = (VerticalGridView) findViewById(R.id.grid);
		focusImage = (FocusImageView) findViewById(R.id.focus);
		pageText = (TextView) findViewById(R.id.pagenumber_display);
		firstButton = (TextView) findViewById(R.id.button_first);
		prevButton = (TextView) findViewById(R.id.button_prev);
		nextButton = (TextView) findViewById(R.id.button_next);
		lastButton = (TextView) findViewById(R.id.button_last);
		pageBar = (LinearLayout) findViewById(R.id.pagebar);

		// This bitmap is recycled in onDestroy.
		Bitmap mbitmap = BitmapLoader.load(this, R.drawable.base_bg);
		BitmapDrawable mBitmapDrawable = new BitmapDrawable(getResources(), mbitmap);
		rootLayout.setBackground(mBitmapDrawable);

		firstButton.setOnFocusChangeListener(focusListener);
		prevButton.setOnFocusChangeListener(focusListener);
		nextButton.setOnFocusChangeListener(focusListener);
		lastButton.setOnFocusChangeListener(focusListener);
		firstButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		lastButton.setOnClickListener(this);
		focusImage.padding = TextSizeHelper.getInstance().getSmallTextSize();

		// 设置每行展示2列
		gridView.setNumColumns(2);
		// 设置每列左右间距
		gridView.setHorizontalMargin(getResources().getDimensionPixelOffset(R.dimen.my_quiz_horizontal_spacing));
		// 设置每行上下间距
		gridView.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.my_quiz_vertical_spacing));
		gridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

		pageCache = new HashMap<Integer, ArrayList<ListEntity>>();
		items = new ArrayList<ListEntity>();
		// The adapter gets the same list object that onClick later refills.
		adapter = new MyQuizAdapter(items, this);
		gridView.setAdapter(adapter);
		adapter.setOnItemClickListener(new MyQuizNoopClickListener(this));
		adapter.setOnItemFocusChangeListener(this);
		gridView.addOnScrollListener(new MyQuizScrollListener(this));
		// Called last, once the cache, list and adapter exist.
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (rootLayout != null && rootLayout.getBackground() != null) {
			// The cast relies on the background being the BitmapDrawable set in onCreate.
			Bitmap bitmap = ((BitmapDrawable) rootLayout.getBackground()).getBitmap();
			// The background is detached before recycle so the layout no longer points at a bitmap
			// whose pixels are freed.
			rootLayout.setBackground(null);
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		// Only a request to the runtime to collect; it is not guaranteed to run.
		System.gc();
	}
}
