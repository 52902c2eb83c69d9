/*
 * Shows one lottery's recent draws on a D-pad-driven screen. On every resume it requests a trend
 * chart for the lottery type passed in the intent and fills the issue list from the answer. It
 * then builds either two ball grids (types 11 and 13) or a row of per-digit columns (types 4, 6
 * and 8). Building either view ends by loading the draw details of the newest issue, from
 * kaiJiangCache or by a second request, and showIssue renders its winning numbers, prize pool,
 * rules and draw status. onKeyDown consumes some D-pad keys to keep focus inside the headers or
 * columns, tracking the column in rightPosition and posting focus moves to handler.
 */
package com.welvevel.lottery.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.ConfigAdapter;
import com.welvevel.lottery.adapter.NumberBallAdapter;
import com.welvevel.lottery.adapter.NumberGridAdapter;
import com.welvevel.lottery.adapter.StringListAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.ConfigKaiJiangVo;
import com.welvevel.lottery.bean.ConfigKaiJiangVo.DataBean.ConfigBean;
import com.welvevel.lottery.bean.PaiLieSanBean;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.ZouShiTuBean;
import com.welvevel.lottery.util.BitmapLoader;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.ViewHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class OtherLotteryActivity extends BaseActivity implements
		View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Rules of the shown issue; configAdapter wraps configList, which showIssue refills in place
	 * so the adapter keeps the same list instance.
	 */
	private ListView configListView;
	private List<ConfigBean> configList;
	private ConfigAdapter configAdapter;
	/**
	 * Read once from the intent extra "type"; it chooses the title, the layout, the request's bean
	 * name and which chart is built. The branches handle 4, 6, 8, 11 and 13.
	 */
	int lotteryType;
	/**
	 * Issue numbers shown in issueListView: the first issueCount entries of issueNos, which holds
	 * every issue of the latest trend answer.
	 */
	private List<String> issueList;
	private List<String> historyList;
	private List<String> issueNos;
	private RelativeLayout rootLayout;
	private LinearLayout redHeaderLayout, blueHeaderLayout,winNumberLayout;
	private ListView redListView, blueListView;
	private ImageView focusIndicator;
	private TextView statusView;
	private TextView titleView, issueTitleView, prizePoolView;
    /**
     * Looked up by loadKaiJiang before any request, keyed by the issue number parsed as an int; a
     * hit is shown with no network call.
     */
    HashMap<Integer, ConfigKaiJiangVo> kaiJiangCache;
	
	/** 排列三、排列五、七星彩的各位号码列 **/
	LinearLayout columnContainer;
	private HashMap<Integer,List<String>> columnMap;
	private List<String> columnTitles;
	/**
	 * Pixel width shared by each digit column, its ten-cell header row and its list;
	 * COLUMN_ITEM_HEIGHT is the height of the title and of each header cell.
	 */
	public static final int COLUMN_WIDTH = 300;
	public static final int COLUMN_ITEM_HEIGHT = 25;
	
	/**
	 * Backing lists of the two grid adapters, cleared and refilled with the first issueCount rows
	 * on each trend answer.
	 */
	private List<String> redItems,blueItemsSub;
	private NumberGridAdapter blueGridAdapter, redGridAdapter;
	private ImageView headerImage;
	private StringListAdapter issueAdapter;
	LinearLayout redHeaderContainer;
	private LinearLayout blueHeaderContainer;
	ListView issueListView;
	/**
	 * Index among columnContainer's children of the focused digit column. It starts at 1 before
	 * any column is entered, and a right press raises it to 2, the first column after the two
	 * header children.
	 */
	int rightPosition;
	/**
	 * Issue list position last selected; onKeyDown consumes UP while it is 0.
	 */
	int lastSelPosition;
	private TextView trendHeaderView;
	private ProgressBar loadingBar;
	private int itemGap;
	/**
	 * Number of header cells and grid cells per row for the red and blue parts; showTrendData sets
	 * them again before the grids are built.
	 */
	private int redCount, blueCount;
	private int redPickCount, bluePickCount;
	private List<ZouShiTuBean.DatasBean.ChartlistBean> zouShiTuItems;
	private List<PaiLieSanBean.DatasBean.ChartlistBean> paiLieSanItems;
	List<String> redBalls, blueBalls;
	private int selectedPosition;
	/**
	 * Rows shown from each trend answer. The loops index up to this value without checking size,
	 * so an answer needs at least 13 rows.
	 */
	private int issueCount = 13;
	/**
	 * Holds only the single draw that showKaiJiang passes, so showIssue is always called with
	 * index 0.
	 */
	private List<ConfigKaiJiangVo.DataBean> dataBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_lottery_layout);

		rootLayout = findViewById(R.id.root_layout);
		// The background bitmap is wrapped in a BitmapDrawable; onDestroy casts the background
		// back to BitmapDrawable to recycle it, so it must stay that type.
		Bitmap bitmap = BitmapLoader.loadBitmap(this, R.mipmap.bg_other_lottery);
		BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
		rootLayout.setBackground(d);

		issueTitleView = findViewById(R.id.issue_title);
		loadingBar = findViewById(R.id.ProgressBar);
		prizePoolView = findViewById(R.id.Prizepool);
		titleView = findViewById(R.id.unti_title);
		statusView = findViewById(R.id.Status);
		trendHeaderView = findViewById(R.id.trend_title);
		winNumberLayout = findViewById(R.id.win_number_layout);
		columnContainer = findViewById(R.id.column_container);
		// 玩法规则
		configListView = findViewById(R.id.config_list);
		headerImage = findViewById(R.id.lotter_image);

		configList = new ArrayList<ConfigBean>();
		issueList = new ArrayList<String>();
		historyList = new ArrayList<String>();
		issueNos = new ArrayList<String>();
		blueItemsSub = new ArrayList<String>();
		redItems = new ArrayList<String>();

		zouShiTuItems = new ArrayList<ZouShiTuBean.DatasBean.ChartlistBean>();


		issueListView = findViewById(R.id.issue_list);
		redHeaderLayout = findViewById(R.id.red_header_layout);
		blueHeaderLayout = findViewById(R.id.blue_header_layout);
		redHeaderContainer = findViewById(R.id.red_header_container);
		blueHeaderContainer = findViewById(R.id.blue_header_container);
		redListView = findViewById(R.id.red_grid_view);
		blueListView = findViewById(R.id.blue_grid_view);
		// Grid rows take focus as a whole instead of handing it to their child views.
		redListView.setItemsCanFocus(false);
		blueListView.setItemsCanFocus(false);
		focusIndicator = findViewById(R.id.foucus_indicator);
		kaiJiangCache = new HashMap<Integer, ConfigKaiJiangVo>();
		dataBeans = new ArrayList<ConfigKaiJiangVo.DataBean>();

		// The extras must be non-null. A missing "type" key gives 0, which matches no branch
		// below, so the screen keeps the layout's defaults and gets no title.
		lotteryType = getIntent().getExtras().getInt("type");
		itemGap = (int) getResources().getDimension(R.dimen.other_lottery_item_gap);
		// 根据lottery type 设置标题和布局
		if (lotteryType == 6) {
			titleView.setText("排列五");
			trendHeaderView.setVisibility(View.GONE);
			blueHeaderContainer.setVisibility(View.GONE);
			redHeaderContainer.setVisibility(View.GONE);
		} else if (lotteryType == 8) {
			titleView.setText("七星彩");
			trendHeaderView.setVisibility(View.GONE);
			redHeaderContainer.setVisibility(View.GONE);
			blueHeaderContainer.setVisibility(View.GONE);
		} else if (lotteryType == 11) {
			titleView.setText("双色球");
			redHeaderContainer.setOnFocusChangeListener(this);
			blueHeaderContainer.setOnFocusChangeListener(this);
			headerImage.setImageResource(R.mipmap.header_ssq);
			// These counts are provisional: showTrendData sets them again before setupBallGrids
			// runs, and it gives type 11 sixteen blue cells.
			redCount = 33;
			blueCount = 12;
		} else if (lotteryType == 13) {
			titleView.setText("大乐透");
			redCount = 35;
			blueCount = 12;
			redPickCount = 5;
			bluePickCount = 2;
			redHeaderContainer.setOnFocusChangeListener(this);
			blueHeaderContainer.setOnFocusChangeListener(this);
			headerImage.setImageResource(R.mipmap.header_dlt);

		} else if (lotteryType == 4) {
			titleView.setText("排列三");
			redHeaderContainer.setVisibility(View.GONE);
			blueHeaderContainer.setVisibility(View.GONE);
			trendHeaderView.setVisibility(View.GONE);
			headerImage.setImageResource(R.mipmap.header_pls);
		}

		// Both adapters are bound to lists that are later mutated in place, so
		// notifyDataSetChanged is enough to refresh them.
		configAdapter = new ConfigAdapter(this, configList);
		configListView.setAdapter(configAdapter);
		issueAdapter = new StringListAdapter(this, issueList);
		issueListView.setAdapter(issueAdapter);
		// Selection, not click, drives loading, so moving the D-pad over the issues loads each one
		// in turn; onItemClick does nothing.
		issueListView.setOnItemSelectedListener(this);
		issueListView.setItemsCanFocus(true);
		issueListView.setOnItemClickListener(this);
		
	} 


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The background is detached before the bitmap is recycled, so the view no longer holds
		// the recycled bitmap.
		if(rootLayout!=null&&rootLayout.getBackground()!=null){
			Bitmap b = ((BitmapDrawable)rootLayout.getBackground()).getBitmap();
			rootLayout.setBackground(null);
			if (b!= null) {
				  b.recycle();
				}
		}
		System.gc();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		LogUtil.log("hasFocus:" + hasFocus + "v:" + v);
		// Shared by the ball header containers and every digit column. Gaining focus shows the
		// indicator and moves it onto that view; losing focus hides it.
		if (hasFocus) {
			focusIndicator.setVisibility(View.VISIBLE);
			ViewHelper.moveToAnchor(focusIndicator, v, 1, 200, 30);
		} else {
			focusIndicator.setVisibility(View.GONE);
		}
	}

	private void showIssue(int position) {
		Date date = null;
		// position must be a valid index of dataBeans.
		ConfigKaiJiangVo.DataBean vo = dataBeans.get(position);
		issueTitleView.setText(vo.getIssueNo() + "期开奖");
		prizePoolView.setText("本期奖池：" + vo.getBonuspoolAmount() + "元");
		List<ConfigBean> config = vo.getConfig();
		// Clearing and refilling keeps the list instance that configAdapter holds.
		configList.clear();
		configList.addAll(config);
		configAdapter.notifyDataSetChanged();
		// The balls are rebuilt from scratch on each call, so switching issues never stacks old
		// numbers.
		winNumberLayout.removeAllViews();
		// The winning number arrives comma-separated, and each part becomes one ball of dp_30 size
		// with a dp_50 left margin.
		String[] winNumbers = vo.getWinNumber().split(",");
		for(int i=0;i<winNumbers.length;i++){
			String winNumber = winNumbers[i];
			TextView number = new TextView(this);
			number.setTextColor(Color.WHITE);
			number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.win_number_text_size));
			number.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					 getResources().getDimensionPixelSize(R.dimen.dp_30),
					 getResources().getDimensionPixelSize(R.dimen.dp_30));
			 lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
			 number.setLayoutParams(lp);
			number.setBackgroundResource(R.drawable.bg_ball_red);
			// Balls from this index on are blue. For example, type 11 with "01,02,03,04,05,06,07"
			// gives six red and one blue, and type 13 with seven numbers gives five red and two
			// blue.
			int index = lotteryType == 11 ? 6 : 5;
			if(i>=index){
				number.setBackgroundResource(R.drawable.bg_ball_blue);
			}
			number.setText(winNumber);
			winNumberLayout.addView(number);
		}
		String openDate = vo.getOpenDate();
		// openDate is read as Shanghai wall-clock time; if parsing fails, date stays null.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			date = simpleDateFormat.parse(openDate);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// The current time is formatted as Shanghai wall-clock text, then parsed back in the
		// default zone. This gives dateCurent the Shanghai calendar year and month through getYear
		// and getMonth.
		Date dateCurent = new Date();
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String curentDataString = simpleDateFormat.format(dateCurent);  
         
        LogUtil.log("openDate " + openDate + " curentDataString " + curentDataString);
		DateFormat dateParse = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			dateCurent = dateParse.parse( curentDataString ); 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Months counted across years (getMonth() is 0–11). The value is positive whenever the open
		// month is the current month or earlier, e.g. current 5 and open 5 gives 1. The countdown
		// branch runs only when the open month is later than the current one.
		int monthShengyu = (dateCurent.getYear() - date.getYear()) * 12 + dateCurent.getMonth() - date.getMonth() + 1;
		// Both branches hide the loading bar and schedule the focus reset; they differ only in the
		// status text.
		if (monthShengyu > 0) {
			statusView.setText("已开奖");
			loadingBar.setVisibility(View.GONE);
			scheduleFocusReset();
		} else {
			LogUtil.log("dateCurent.getMonth() " + dateCurent.getMonth()
					+ " date.getMonth()" + date.getMonth());
			// Minutes left until the draw.
			long minShengyu = (date.getTime() - System.currentTimeMillis()) / 60000;
			// 显示剩余开奖时间
			if (minShengyu <= 0) {
				statusView.setText("已开奖");
			} else {
				// Days, hours and minutes come from the same minute count. For example, 1530
				// minutes gives 1530/1440 = 1 day, 1530/60 = 25 and 25 % 24 = 1 hour, and 1530 %
				// 60 = 30 minutes.
				statusView.setText("距离开奖时间\n" + minShengyu / 1440 + "天" + minShengyu / 60 % 24
						+ "小时" + minShengyu % 60 + "分");
			}
			loadingBar.setVisibility(View.GONE);
			scheduleFocusReset();
		}

	}

    void showKaiJiang(ConfigKaiJiangVo kaiJiangVo){
        // Only the first DataBean is shown. A null list leaves the screen unchanged, and a
        // non-null list must hold at least one entry.
        List<ConfigKaiJiangVo.DataBean> datas = kaiJiangVo.getData();
		if(datas!=null){
			ConfigKaiJiangVo.DataBean vo = datas.get(0);
	        dataBeans.clear();
	        dataBeans.add(vo);
	        showIssue(0);
		}
           
    }
    void showTrendData(Object object){
    	 // The object's class must match the bean name chosen in requestTrend: ZouShiTuBean for
    	 // types 11 and 13, PaiLieSanBean for the rest. Only the first DatasBean of the answer is
    	 // read.
    	 List<ZouShiTuBean.DatasBean.ChartlistBean> zoushituList = null;
         List<PaiLieSanBean.DatasBean.ChartlistBean> pailiesanList = null;
         // Every resume requests the trend again: the new answer replaces the issues shown.
         issueNos.clear();
         issueList.clear();
         if(lotteryType==11||lotteryType==13){
             zoushituList = ((ZouShiTuBean) object).getDatas().get(0).getChartlist();
             for (int i = 0; i < zoushituList.size(); i++) {
                 String head = zoushituList.get(i).getIssueNo();

                 issueNos.add(head);
             }}else {
             pailiesanList = ((PaiLieSanBean) object).getDatas().get(0).getChartlist();
             for (int i = 0; i < pailiesanList.size(); i++) {
                 String head = pailiesanList.get(i).getIssueNo();

                 issueNos.add(head);
             }
         }
         // Copies the first issueCount issue numbers as strings for the list adapter.
         for (int i = 0; i < issueCount; i++) {
             issueList.add("" + issueNos.get(i));
         }
         issueAdapter.notifyDataSetChanged();


         // The counts are fixed per type right before the grids are built. Types 4, 6 and 8 go to
         // setupChart, and any other type builds neither view.
         if(lotteryType==13){
             redCount = 35;
             blueCount = 12;
             redPickCount = 5;
             bluePickCount = 2;
             setupBallGrids(zoushituList);
         }else if(lotteryType==11){
             redCount = 33;
             blueCount = 16;
             redPickCount = 6;
             bluePickCount = 1;
             setupBallGrids(zoushituList);
         }else if(lotteryType==6){
             setupChart(pailiesanList);
         }else if(lotteryType==8){
             setupChart(pailiesanList);
         }else if(lotteryType==4){
             setupChart(pailiesanList);
         }
    }
    private  void loadKaiJiang(String issueNo) {
    	// Integer.valueOf throws NumberFormatException on a non-numeric issue number. Because the
    	// key is the parsed int, "020" and "20" share one cache entry.
    	ConfigKaiJiangVo  vo = kaiJiangCache.get(Integer.valueOf(issueNo));
    	if(vo!=null){
    		 showKaiJiang(vo);
    	}else{
    		/**加载历史数据对应的开奖信息**/
            RequestVo requestVo = new RequestVo();
            requestVo.setMactivity(OtherLotteryActivity.this);
            requestVo.setIsShowLoading(false);
            requestVo.setIsisShouldCache(false);
            Map<String, String> params = new HashMap<String, String>();
            params.put("lotteryId",lotteryType+"");
            params.put("issueNo", issueNo);
            requestVo.setConvertBeanName("ConfigKaiJiangVo");
            requestVo.setMap(params);
            requestVo.setRequestUrl("http://mw.lottery.example/html5/todayIssue.shtml");
            requestVo.setGetResponseStatusListener(new OtherLotteryKaiJiangCallback(OtherLotteryActivity.this,issueNo));
            ApiManager.getInstance(this).sendGetWithData(requestVo);
    	}
       
    }

    private void setupChart(List<PaiLieSanBean.DatasBean.ChartlistBean> chartlistBeans) {
		// Column focus tracking starts again at 1 each time the chart is rebuilt; onKeyDown moves
		// it between 1 and the last column's index.
		rightPosition = 1;
        paiLieSanItems = chartlistBeans;
        blueHeaderContainer.setVisibility(View.GONE);
        redListView.setVisibility(View.GONE);
        blueListView.setVisibility(View.GONE);
        trendHeaderView.setVisibility(View.GONE);
        // One list per digit position, keyed 0 to columnCount - 1; each column's NumberBallAdapter
        // gets the list with its own index.
        HashMap<Integer,List<String>> map = new HashMap<Integer, List<String>>();
        if(lotteryType==6){
            map.put(0,new ArrayList<String>());
            map.put(1,new ArrayList<String>());
            map.put(2,new ArrayList<String>());
            map.put(3,new ArrayList<String>());
            map.put(4,new ArrayList<String>());
        }else if(lotteryType==8){
            map.put(0,new ArrayList<String>());
            map.put(1,new ArrayList<String>());
            map.put(2,new ArrayList<String>());
            map.put(3,new ArrayList<String>());
            map.put(4,new ArrayList<String>());
            map.put(5,new ArrayList<String>());
            map.put(6,new ArrayList<String>());
        }else if(lotteryType==4){
            map.put(0,new ArrayList<String>());
            map.put(1,new ArrayList<String>());
            map.put(2,new ArrayList<String>());
        }

        // Each of the first issueCount rows adds its hundreds, tens and units value to lists 0, 1
        // and 2.
        for(int i=0;i<issueCount;i++){
            PaiLieSanBean.DatasBean.ChartlistBean chartlistBean = chartlistBeans.get(i);
            map.get(0).add(chartlistBean.getHundreds());
            map.get(1).add(chartlistBean.getTens());
            map.get(2).add(chartlistBean.getUnits());

        }
        // The titles' order gives the columns' order from left to right, and columnCount must
        // equal the number of titles added.
        columnTitles = new ArrayList<String>();
        int columnCount = 0;
        if(lotteryType==8){
            columnCount = 7;
            columnTitles.add("第一位");
            columnTitles.add("第二位");
            columnTitles.add("第三位");
            columnTitles.add("第四位");
            columnTitles.add("第五位");
            columnTitles.add("第六位");
            columnTitles.add("第七位");
        }else if(lotteryType==6){
            columnCount = 5;
            columnTitles.add("万位");
            columnTitles.add("千位");
            columnTitles.add("百位");
            columnTitles.add("十位");
            columnTitles.add("个位");
        }else if(lotteryType==4){
            columnCount = 3;
            columnTitles.add("百位");
            columnTitles.add("十位");
            columnTitles.add("个位");
        }

        this.columnMap = new HashMap<Integer, List<String>>();
        int marginTop = (int) getResources().getDimension(R.dimen.column_margin_top);
        // The container itself is made focusable, so onKeyDown's columnContainer.hasFocus check
        // can match while focus is inside it.
        columnContainer.setFocusable(true);
        columnContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Children 0 and 1 are the layout's header containers; the digit columns of an earlier answer follow them.
        columnContainer.removeViews(2, columnContainer.getChildCount() - 2);
        // Each column stacks a title, a row of ten digit cells and a ListView of that position's
        // values. Each column is focusable with this activity as focus listener, so the indicator
        // tracks the focused column.
        for(int i=0;i<columnCount;i++){
            LinearLayout columnLayout = new LinearLayout(this);
            columnLayout.setTag(-1);
            columnLayout.setOnFocusChangeListener(this);
            columnLayout.setFocusable(true);
            columnLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(COLUMN_WIDTH,ViewGroup.LayoutParams.MATCH_PARENT);
            // Each column sits 10 px right of the one before it.
            layoutParamsLayout.leftMargin = 10;
            columnLayout.setLayoutParams(layoutParamsLayout);

            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParamsInner = new LinearLayout.LayoutParams(COLUMN_WIDTH,COLUMN_ITEM_HEIGHT);
            layoutParamsInner.topMargin = marginTop;
            layout.setLayoutParams(layoutParamsInner);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            TextView titleView = new TextView(this);
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(COLUMN_WIDTH,COLUMN_ITEM_HEIGHT);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(columnTitles.get(i));
            titleView.setLayoutParams(topParams);

            // Ten digit cells of 30 px fill exactly COLUMN_WIDTH (10 × 30 = 300).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,COLUMN_ITEM_HEIGHT);
            params.leftMargin = 0;
            for(int j=0;j<10;j++){
                TextView view = new TextView(this);
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(params);

                view.setBackgroundResource(R.drawable.open_ball);
                view.setText(""+j);
                view.setTextColor(Color.BLACK);
                layout.addView(view);
            }

            ListView listView = new ListView(this);
            LinearLayout.LayoutParams numberListParam = new LinearLayout.LayoutParams(COLUMN_WIDTH,ViewGroup.LayoutParams.MATCH_PARENT);
            numberListParam.topMargin = marginTop;
            listView.setLayoutParams(numberListParam);
            // The adapter receives the map's list for this column; a column index missing from the
            // map would give the adapter null.
            NumberBallAdapter adapter = new NumberBallAdapter(this,map.get(i));
            listView.setAdapter(adapter);
            listView.setVerticalScrollBarEnabled(false);


            columnLayout.addView(titleView);
            columnLayout.addView(layout);
            columnLayout.addView(listView);
            columnContainer.addView(columnLayout);
		}
       // Once the columns exist, the newest issue's draw is loaded; this is the only place a digit
       // chart triggers loadKaiJiang.
       loadKaiJiang(chartlistBeans.get(0).getIssueNo());
	}
	


	/*
	 * 大乐透，双色球走势图
	 */
	private void setupBallGrids(List<ZouShiTuBean.DatasBean.ChartlistBean> chartlistBeans) {
		zouShiTuItems = chartlistBeans;
		blueBalls = new ArrayList<String>();
		redBalls = new ArrayList<String>();
		// Red and blue strings are collected for every row of the answer, but the grids get only
		// the first issueCount of them.
		for (int i = 0; i < chartlistBeans.size(); i++) {
			String blueStr = chartlistBeans.get(i).getBlueball();
			String redStr = chartlistBeans.get(i).getRedball();
			blueBalls.add(blueStr);
			redBalls.add(redStr);
			
		}
		redListView.setVisibility(View.VISIBLE);
		blueListView.setVisibility(View.VISIBLE);
		// 设置头部
		redHeaderLayout.removeAllViews();
		blueHeaderLayout.removeAllViews();
		// One 30 × 30 px header cell per number from 1 to redCount; numbers above 9 get a trailing
		// space.
		for (int i = 1; i <=redCount; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,
					30);
			params.topMargin = 5;
			TextView redTv = new TextView(this);
			redTv.setTextSize(12);
			redTv.setGravity(Gravity.CENTER);
			redTv.setText("" + i);
			if (i > 9) {
				redTv.setText(i + " ");
			}
			redTv.setLayoutParams(params);
			redHeaderLayout.addView(redTv);
		}
		LinearLayout.LayoutParams redParams = (LinearLayout.LayoutParams) redHeaderContainer
				.getLayoutParams();
		// The container width equals the header cells' total width: 33 × 30 = 990 px for type 11
		// and 35 × 30 = 1050 px for type 13.
		redParams.width = (redCount) * 30;
		redHeaderContainer.setLayoutParams(redParams);

		for (int i = 1; i <=blueCount; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,
					30);
			params.topMargin = 5;
			TextView blueTv = new TextView(this);
			blueTv.setTextSize(12);
			blueTv.setGravity(Gravity.CENTER);
			blueTv.setText("" + i);
			blueTv.setLayoutParams(params);
			blueHeaderLayout.addView(blueTv);
		}
		LinearLayout.LayoutParams  blueParams = (LinearLayout.LayoutParams) blueHeaderContainer
				.getLayoutParams();
		// With blueCount 16 for type 11 this is 480 px; with 12 for type 13 it is 360 px.
		blueParams.width = (blueCount) * 30;
		blueHeaderContainer.setLayoutParams(blueParams);

		// 赋值
		redItems.clear();
		blueItemsSub.clear();
		redItems.addAll(redBalls.subList(0,issueCount));
		// The grid adapter gets the 30 px cell size, the cell count for a row, 1 for the red grid
		// or 2 for the blue grid, and the lottery type.
		redGridAdapter = new NumberGridAdapter(this, redItems,30,redCount,1,lotteryType);
		redListView.setAdapter(redGridAdapter);

		blueItemsSub.addAll(blueBalls.subList(0,issueCount));
		blueGridAdapter = new NumberGridAdapter(this, blueItemsSub, 30,blueCount,2,lotteryType);
		blueListView.setAdapter(blueGridAdapter);
        // 设置当前开奖信息
		loadKaiJiang(chartlistBeans.get(0).getIssueNo());

	}



	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.log("onItemSelected--------->"+position);
		// lastSelPosition is read by the UP handling in onKeyDown. The issue number loaded is the
		// text shown at that list position.
		selectedPosition = position;
		lastSelPosition = selectedPosition;
		loadKaiJiang(issueList.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true early consumes the key, so BaseActivity's onKeyDown and the default focus
		// search never see it.
		boolean handle = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// 已在第一期时不再向上移动
			if (lastSelPosition == 0) {
				return handle;
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// DOWN is swallowed while focus is on a ball header container or inside the digit
			// columns, so focus cannot leave them downward.
			if (lotteryType == 11
					|| lotteryType == 13) {
				LogUtil.log("focus:"+redHeaderContainer.hasFocus() +" "+blueHeaderContainer.hasFocus());
				if (redHeaderContainer.hasFocus()
						|| blueHeaderContainer.hasFocus()) {
					return handle;
				}

			} else {
                if(columnContainer.hasFocus()){
                	return handle;
                }
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { // 左
			// LEFT is consumed in every case. Away from the issue list, a digit chart whose focus
			// is past the first column (rightPosition above 2) posts OtherLotteryPrevFocusRunnable
			// at once; any other case posts OtherLotterySelectFocusRunnable after 200 ms.
			if (!issueListView.hasFocus()) {
				LogUtil.log("MyKeyDownKEYCODE_DPAD_LEFT "+redHeaderContainer.hasFocus()+"lastSelPosition:"+lastSelPosition);
				LogUtil.log("curruntRightPosition----->:"+rightPosition);
				if (rightPosition > 2 && lotteryType!=11&&lotteryType!=13) {
                    handler.post(new OtherLotteryPrevFocusRunnable(this));
                    return handle;
				}else{
					handler.postDelayed(new OtherLotterySelectFocusRunnable(this),200);
				}
			} 
			return handle;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			LogUtil.log("focus:------->" + redHeaderContainer);
			if (lotteryType == 11
					|| lotteryType == 13) {
                // For the ball grids, RIGHT posts OtherLotteryFocusRunnable and still falls
                // through to the default key handling below.
                handler.post(new OtherLotteryFocusRunnable(this));

			} else {
				LogUtil.log("focus:"+columnContainer.getChildCount());
					// rightPosition stops at the last column (children 0 and 1 are the headers);
					// there, or before the chart is built, right is consumed with no effect.
					if (rightPosition >= columnContainer.getChildCount() - 1) {
						return handle;
					} else {
						// rightPosition is raised before OtherLotteryChildFocusRunnable is posted.
						// For type 4, with five children, right presses take it 1 → 2 → 3 → 4, and
						// later presses are consumed.
						rightPosition++;
                        handler.post(new OtherLotteryChildFocusRunnable(this));
					}
			}
		}
		// UP, DOWN and RIGHT cases that were not consumed, and every other key, reach
		// BaseActivity's handling here.
		handle = super.onKeyDown(keyCode, event);
		return handle;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The trend is requested again on every resume, not only on first start; it shows the newest
		// issue's draw, so the focus goes back to that issue too.
		shouldPostReset = true;
		requestTrend();
	}

    private void requestTrend() {
        RequestVo requestVo = new RequestVo();
        requestVo.setMactivity(OtherLotteryActivity.this);
        requestVo.setIsShowLoading(false);
        requestVo.setIsisShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        // For the five handled types the lotteryId equals the type number; any other type sends no
        // lotteryId.
        if(lotteryType ==13){
            params.put("lotteryId","13");
        }else if(lotteryType ==11 ){
            params.put("lotteryId","11");
        }else if(lotteryType ==6 ){
            params.put("lotteryId","6");
        }else if(lotteryType ==4 ){
            params.put("lotteryId","4");
        }else if(lotteryType ==8 ){
            params.put("lotteryId","8");
        }
        // Twenty issues are requested, while the display uses the first issueCount (13).
        params.put("issueCount",""+20);
        if(lotteryType ==13||lotteryType ==11){
            // The bean name must match the cast in showTrendData, or that cast fails.
            requestVo.setConvertBeanName("ZouShiTuBean");
        }else{
            requestVo.setConvertBeanName("PaiLieSanBean");
        }
        requestVo.setMap(params);
        requestVo.setRequestUrl(" http://mw.lottery.example/h5client!trendChart.shtml");
        // The trend answer is delivered to OtherLotteryDataCallback, which is built with this
        // activity.
        requestVo.setGetResponseStatusListener(new OtherLotteryDataCallback(OtherLotteryActivity.this));
        ApiManager.getInstance(this).sendGetWithData(requestVo);
    }
    /**
     * Receives the focus runnables that onKeyDown posts; it is built with this activity.
     */
    private Handler handler = new OtherLotteryHandler(this);
	/**
	 * Set to true on every resume; scheduleFocusReset posts the reset only while it is true.
	 */
	boolean shouldPostReset = true;
	private void scheduleFocusReset() {
		if (shouldPostReset) {
			// The reset runs 500 ms later. It goes through a new Handler bound to the calling
			// thread's looper, separate from handler.
			new Handler().postDelayed(new OtherLotteryResetFocusRunnable(this), 500);
		}
	}




}
