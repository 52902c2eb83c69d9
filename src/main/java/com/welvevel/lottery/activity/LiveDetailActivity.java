/*
 * Shows the detail page for one match. The match id, team names, status and start time come from
 * intent extras, and each of the three fragments in the pager gets the subset of them it needs as
 * arguments. A single-row tab grid sits above the pager; TabTitleAdapter's focus listener and the
 * pager's page listener each get this activity so that each side can follow the other. The up and
 * down keys are intercepted to move focus between the tabs and the page content.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.leanback.widget.HorizontalGridView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.FragmentListPagerAdapter;
import com.welvevel.lottery.adapter.TabTitleAdapter;
import com.welvevel.lottery.fragment.LiveFragment;
import com.welvevel.lottery.fragment.LiveLineupFragment;
import com.welvevel.lottery.fragment.StatisticFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情页
 * 
 */
public class LiveDetailActivity extends BaseActivity {
	/**
	 * Single row of tab titles above the pager.
	 */
	HorizontalGridView tabGrid;
	ViewPager pager;
	ImageView liveImage;
	/**
	 * Left-arrow image; the down key hides it when the pager is not on its first page.
	 */
	public ImageView backButton;
	private ImageView background;
	private List<String> tabTitles;
	private List<Fragment> fragments;
	private TabTitleAdapter tabAdapter;
	private String matchId;
	private String homeTeam;
	private String awayTeam;
	private String status;
	private String startTime;

	TextView titleView = null;

	private Bitmap decodeBitmap(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// The stream is closed by try-with-resources; an IOException yields null, which leaves the
		// background image empty.
		try (InputStream in = this.getResources().openRawResource(id)) {
			return BitmapFactory.decodeStream(in, null, opt);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_detail);
		Intent intent = getIntent();
		// Missing extras stay null and are passed to the fragments as null.
		matchId = intent.getStringExtra("matchId");
		homeTeam = intent.getStringExtra("homeTeam");
		awayTeam = intent.getStringExtra("awayTeam");
		status = intent.getStringExtra("status");
		startTime = intent.getStringExtra("startTime");
		initViews();
	}

	private void initViews() {
		background = (ImageView) findViewById(R.id.background);
		background.setImageBitmap(decodeBitmap(R.drawable.bg));
		tabGrid = (HorizontalGridView) findViewById(R.id.live_grid_tab);
		pager = (ViewPager) findViewById(R.id.live_detail_pager);
		liveImage = (ImageView) findViewById(R.id.live_live_image);

		backButton = (ImageView) findViewById(R.id.leftArrow);

		// Three tab titles are added here, and three fragments below.
		tabTitles = new ArrayList<String>();
		fragments = new ArrayList<Fragment>();
		tabTitles.add(getResources().getString(R.string.live_tab_live));
		tabTitles.add(getResources().getString(R.string.live_tab_stat));
		tabTitles.add(getResources().getString(R.string.live_tab_related_vedio));

		tabGrid.setNumRows(1);
		tabGrid.setHorizontalMargin(
				getResources().getDimensionPixelSize(R.dimen.grid_padding));
		tabAdapter = new TabTitleAdapter(this, tabTitles);
		tabGrid.setAdapter(tabAdapter);
		tabAdapter.setOnItemFocusChangeListener(new LiveDetailItemSelectListener(this));
		// The fragment order fixes the pager positions: the live fragment must stay at index 0,
		// because onKeyDown casts fragments.get(0) to LiveFragment.
		LiveFragment live = new LiveFragment();
		Bundle liveArgs = new Bundle();
		liveArgs.putString("matchId", matchId);
		liveArgs.putString("status", status);
		liveArgs.putString("startTime", startTime);
		live.setArguments(liveArgs);
		fragments.add(live);
		LiveLineupFragment lineup = new LiveLineupFragment();
		Bundle lineupArgs = new Bundle();
		lineupArgs.putString("matchId", matchId);
		lineupArgs.putString("homeTeam", homeTeam);
		lineupArgs.putString("awayTeam", awayTeam);
		lineup.setArguments(lineupArgs);
		fragments.add(lineup);
		StatisticFragment statistic = new StatisticFragment();
		Bundle statArgs = new Bundle();
		statArgs.putString("matchId", matchId);
		statArgs.putString("status", status);
		statArgs.putString("homeTeam", homeTeam);
		statArgs.putString("awayTeam", awayTeam);
		statArgs.putString("startTime", startTime);
		statistic.setArguments(statArgs);
		fragments.add(statistic);
		// The pager adapter gets the support fragment manager and the list built above.
		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		pager.addOnPageChangeListener(new LiveDetailPageListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the image's reference to the decoded bitmap; the bitmap is not recycled here.
		background.setImageBitmap(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// Up always sends focus to the tab row and consumes the key.
			tabGrid.requestFocus();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// On any page but the first, down only hides the back arrow; on the first page it asks
			// the live fragment to update its focus. The key is consumed in both cases.
			if (pager.getCurrentItem() != 0) {
				backButton.setVisibility(View.GONE);
				return true;
			}
			LiveFragment live = (LiveFragment) fragments.get(0);
			live.postFocusUpdate();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
