/*
 * Shows a match lineup made of team names from the arguments, a pitch of PlayerView children and
 * two bench lists. createView calls setupGrids first, which binds the bench adapters and records
 * the pitch slots. It then calls bindTeamNames, which sets the names and starts the lineup request
 * whose response goes to LineupDataCallback. fillLineup reads allPlayers and sorts the players
 * into the benches, the goalkeeper positions and the outfield slots. Pitch children 0 to 10 belong
 * to the home side and 11 to 21 to the away side, with 5 and 16 set aside for goalkeepers.
 */
package com.welvevel.lottery.fragment;

import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvevel.lottery.R;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.SportsmanBean.DataBean;
import com.welvevel.lottery.bean.SportsmanRequestBean;
import com.welvevel.lottery.view.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLineupFragment extends BaseFragment {
	private VerticalGridView homeBenchGrid;
	private VerticalGridView awayBenchGrid;
	private RelativeLayout pitchLayout;
	private TextView homeNameText;
	private TextView awayNameText;
	private List<DataBean> homeBenchList = new ArrayList<>();
	private List<DataBean> awayBenchList = new ArrayList<>();
	/**
	 * fillLineup only appends to the bench and field lists and never clears them, so running it
	 * twice over the same allPlayers adds duplicates.
	 */
	List<DataBean> allPlayers = new ArrayList<>();
	private List<DataBean> fieldPlayers = new ArrayList<>();
	List<DataBean> homeFieldPlayers = new ArrayList<>();
	List<DataBean> awayFieldPlayers = new ArrayList<>();

	/**
	 * Holds 10 home pitch views, children 0 to 10 without 5, in child order. awaySlots holds
	 * children 11 to 21 without 16.
	 */
	List<View> homeSlots = new ArrayList<>();
	List<View> awaySlots = new ArrayList<>();
	private LineupAdapter homeBenchAdapter;
	private LineupAdapter awayBenchAdapter;

	private void bindTeamNames() {
		Bundle bundle = getArguments();
		String matchId = bundle.getString("matchId");
		String homeTeam = bundle.getString("homeTeam");
		String awayTeam = bundle.getString("awayTeam");
		homeNameText.setText(homeTeam);
		awayNameText.setText(awayTeam);
		// requestManager must be set before requestLineup, because requestLineup sends through it.
		requestManager = ApiManager.getInstance(getActivity());
		requestLineup(matchId);
	}

	// 填充球员数据
	final void fillLineup() {
		// Type "1" with team "1" or "2" goes to a bench. Everything else goes to fieldPlayers,
		// including type "1" with any other team. A null type or team throws NullPointerException.
		int count = allPlayers.size();
		for (int i = 0; i < count; i++) {
			DataBean dataBean = allPlayers.get(i);
			if (dataBean.getType().equals("1") && dataBean.getTeam().equals("1")) {
				homeBenchList.add(dataBean);
				// The adapter is notified once for each player added, not once after the loop.
				homeBenchAdapter.notifyDataSetChanged();
			} else if (dataBean.getType().equals("1") && dataBean.getTeam().equals("2")) {
				awayBenchList.add(dataBean);
				awayBenchAdapter.notifyDataSetChanged();
			} else {
				fieldPlayers.add(dataBean);
			}
		}

		// fieldPlayers is set when the fragment is built, so this test only checks that it is not
		// empty.
		if (fieldPlayers != null && fieldPlayers.size() != 0) {
			for (int i = 0; i < fieldPlayers.size(); i++) {
				DataBean dataBean = fieldPlayers.get(i);
				if (dataBean.getTeam().equals("1")) {
					// A player at position "G" is written straight into child 5 for home or child
					// 16 for away. If several qualify, the last one wins. Field players whose team
					// is neither "1" nor "2" are dropped.
					if (dataBean.getTeamPos().equals("G")) {
						PlayerView playerView = (PlayerView) pitchLayout.getChildAt(5);
						playerView.setPictureResource(R.drawable.icon_football_boy_default);
						playerView.setNameText(dataBean.getPlayerName());
						playerView.setNoText(dataBean.getShirtNumber());
					} else {
						homeFieldPlayers.add(dataBean);
					}
				} else if (dataBean.getTeam().equals("2")) {
					if (dataBean.getTeamPos().equals("G")) {
						PlayerView playerView = (PlayerView) pitchLayout.getChildAt(16);
						playerView.setPictureResource(R.drawable.icon_football_boy_default);
						playerView.setNameText(dataBean.getPlayerName());
						playerView.setNoText(dataBean.getShirtNumber());
					} else {
						awayFieldPlayers.add(dataBean);
					}
				}
			}
		}

		// Outfield players are shown only when there are at least 10, and only the first 10 are
		// used. With 11 home players, the 11th is dropped. With 9, no home slot is filled at all.
		if (homeFieldPlayers != null && homeFieldPlayers.size() > 9) {
			for (int i = 0; i < 10; i++) {
				DataBean dataBean = homeFieldPlayers.get(i);
				PlayerView playerView = (PlayerView) homeSlots.get(i);
				playerView.setPictureResource(R.drawable.icon_football_boy_default);
				playerView.setNameText(dataBean.getPlayerName());
				playerView.setNoText(dataBean.getShirtNumber());

			}
		}

		if (awayFieldPlayers != null && awayFieldPlayers.size() > 9) {
			for (int i = 0; i < 10; i++) {
				DataBean dataBean = awayFieldPlayers.get(i);
				PlayerView playerView = (PlayerView) awaySlots.get(i);
				playerView.setPictureResource(R.drawable.icon_football_boy_default);
				playerView.setNameText(dataBean.getPlayerName());
				playerView.setNoText(dataBean.getShirtNumber());
			}
		}
	}

	private void setupGrids() {
		homeBenchGrid.setNumColumns(1);
		homeBenchGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.match_text_height));
		homeBenchAdapter = new LineupAdapter(this, homeBenchList);
		homeBenchGrid.setAdapter(homeBenchAdapter);
		// The bench grids are made unfocusable, so focus never lands on a bench entry.
		homeBenchGrid.setFocusable(false);

		awayBenchGrid.setNumColumns(1);
		awayBenchGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.match_text_height));
		awayBenchAdapter = new LineupAdapter(this, awayBenchList);
		awayBenchGrid.setAdapter(awayBenchAdapter);
		awayBenchGrid.setFocusable(false);
		// Skipping index 5 leaves 10 home views, which matches the 10 players fillLineup places.
		// The second loop does the same for away, skipping 16.
		for (int i = 0; i < 11; i++) {
			if (i != 5)
				homeSlots.add(pitchLayout.getChildAt(i));
		}
		for (int i = 11; i < 22; i++) {
			if (i != 16)
				awaySlots.add(pitchLayout.getChildAt(i));
		}

	}

	private ApiManager requestManager;

	/**
	 * Posts matchId as JSON under "data". The response is converted to SportsmanBean and delivered
	 * to a LineupDataCallback that holds this fragment.
	 */
	public void requestLineup(String matchId) {
		RequestVo requestVo = new RequestVo();
		requestVo.setMactivity(getActivity());
		requestVo.setIsShowLoading(false);
		requestVo.setIsisShouldCache(false);
		Map<String, String> map = new HashMap<String, String>();
		SportsmanRequestBean sportsmanRequestBean = new SportsmanRequestBean();
		sportsmanRequestBean.setMatchId(matchId);
		Gson gson = new Gson();
		String json = gson.toJson(sportsmanRequestBean);
		map.put("data", json);
		requestVo.setConvertBeanName("SportsmanBean");
		requestVo.setMap(map);
		requestVo.setRequestUrl("http://www.bet500.com/app/jsbf/line");
		requestVo.setGetResponseStatusListener(new LineupDataCallback(this));
		requestManager.sendPost(requestVo);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_lineup, container, false);
		homeBenchGrid = (VerticalGridView) view.findViewById(R.id.homeBenchGrid);
		awayBenchGrid = (VerticalGridView) view.findViewById(R.id.awayBenchGrid);
		homeNameText = (TextView) view.findViewById(R.id.homeNameText);
		awayNameText = (TextView) view.findViewById(R.id.awayNameText);
		pitchLayout = (RelativeLayout) view.findViewById(R.id.pitchLayout);
		// setupGrids must come before bindTeamNames, so that the adapters and slot lists exist
		// before the lineup request is sent.
		setupGrids();
		bindTeamNames();
		return view;

	}

}
