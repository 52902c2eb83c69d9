/*
 * Shows expert recommendations in a leanback VerticalGridView and fetches their data over the
 * network. onCreateView inflates the layout, and initViews then wires the grid, the adapter over
 * recommendList, and the focused and normal backgrounds. After that, onViewCreated posts the
 * recommend request through ApiManager, with ExpertRecommendCallback as the response listener. The
 * adapter reports item focus back to onItemFocusChange, which swaps backgrounds, attaches the key
 * listener and updates the static isTopRowFocused flag. A host can move focus into the grid with
 * requestFirstFocus once the views exist, and the class also carries a sample response string of
 * the request's JSON shape.
 */
package com.welvevel.lottery.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemClickListener;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.adapter.RecommendAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.Recemmend;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.listener.FocusRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's click and focus callbacks and FocusRequester, so the adapter and the
 * host screen call straight back into this fragment instead of through separate listener objects.
 */
public class ExpertRecemmendFragment extends Fragment implements OnItemClickListener, OnItemFocusChangeListener, FocusRequester {

	/**
	 * Endpoint that requestRecommend posts to; it is read only when the request is built, so
	 * changing it affects only requests made afterwards.
	 */
	private String recommendUrl = "http://www.lottery.example/app/part2/expert/charge";

	private String expertName = "sampleexpert";

	/**
	 * Static, so one value is shared by every instance of this fragment and can be read from other
	 * classes without an instance; onItemFocusChange is its only writer here.
	 */
	public static boolean isTopRowFocused = false;
	/**
	 * Gate for isTopRowFocused: while this is false, onItemFocusChange can only ever set the flag
	 * to false, even when row 0 gains focus.
	 */
	boolean startsAtTop = false;

	/**
	 * Created at declaration so that it already exists when initViews hands it to the
	 * RecommendAdapter constructor.
	 */
	List<Recemmend> recommendList = new ArrayList<>();

	View rootView;


	RecommendAdapter adapter;
	TextView hintView;

	VerticalGridView gridView;


	/**
	 * Both drawables stay null until initViews loads them, so onItemFocusChange relies on
	 * initViews having run before the adapter reports any focus.
	 */
	Drawable focusedBackground;
	Drawable unfocusedBackground;

	/**
	 * Looks the ID up as a boolean key in the private "recommend" preferences file; an ID that was
	 * never stored gives false.
	 */
	boolean isRecommendSeen(String recommendLotteryID) {
		// getActivity() is null while the fragment is not attached, so calling this then throws a
		// NullPointerException instead of returning false.
		SharedPreferences prefs = getActivity().getSharedPreferences("recommend", Context.MODE_PRIVATE);
		return prefs.getBoolean(recommendLotteryID, false);
	}

	/**
	 * Builds a RequestVo with flags, form data, bean name, URL and listener, then posts it; the
	 * call returns at once, and the response goes to the listener.
	 */
	private void requestRecommend() {
		RequestVo requestVo = new RequestVo();
		// Turns on both flags for this request; the activity set next is also the context used to
		// obtain the ApiManager instance at the end.
		requestVo.setIsisShouldCache(true);
		requestVo.setIsShowLoading(true);
		requestVo.setMactivity(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		// The server gets a single form field named "data" whose value is itself a JSON string,
		// here with dayNum set to "10"; the inner quotes are escaped so the value stays valid
		// JSON.
		map.put("data", "{\"dayNum\":\"10\"}");
		requestVo.setMap(map);
		requestVo.setConvertBeanName("ExpertsRecommend");
		requestVo.setRequestUrl(recommendUrl);
		// The callback is given this fragment, so it keeps a reference to it for as long as the
		// request is pending.
		requestVo.setGetResponseStatusListener(new ExpertRecommendCallback(this));
		ApiManager.getInstance(getActivity()).sendPost(requestVo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null root drops the layout params declared on the XML root element,
		// which is why explicit MATCH_PARENT params are attached on the next lines.
		rootView = inflater.inflate(R.layout.fragment_expert_recommend, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(params);
		// Must run after rootView is assigned, because initViews looks up every child view through
		// rootView.findViewById.
		initViews();
		return rootView;
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after onCreateView has built the grid and the adapter, so those
        // fields are already set when it is sent; each time the view is created again, a new
        // request is posted.
        requestRecommend();
    }

    /**
	 * @param view          The item view.
	 * @param isHasFocused  Whether the item gained focus.
	 */
	@Override
	public void onItemFocusChange(View view, boolean isHasFocused, int position) {
		// Reduces to isTopRowFocused = isHasFocused && position == 0 && startsAtTop. Every
		// other combination, including losing focus, resets it to false.
		if (isHasFocused) {
			if (position == 0) {
				if (startsAtTop) {
					isTopRowFocused = true;
				} else {
					isTopRowFocused = false;
				}
			} else {
				isTopRowFocused = false;
			}
		} else {
			isTopRowFocused = false;
		}

		// This runs after the flag update and applies to every position: gaining focus swaps in
		// the focused drawable and attaches the shared key listener, while losing focus restores
		// only the background, so the key listener stays on the view.
		if (isHasFocused) {
            view.setBackground(focusedBackground);
			view.setOnKeyListener(keyListener);
		} else {
            view.setBackground(unfocusedBackground);
		}
	}

	/**
	 * Only delegates to Fragment; this fragment keeps no state of its own that needs restoring
	 * here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called from onCreateView; the order matters because the adapter is given hintView and the
	 * drawables must be loaded before any focus callback arrives.
	 */
	void initViews() {
		gridView = (VerticalGridView) rootView.findViewById(R.id.movies_grid);
		// getDimensionPixelSize turns the dimension resource into whole pixels, rounding so that a
		// non-zero size gives at least 1 pixel.
		gridView.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.expert_grid_vertical_margin));
		focusedBackground = getActivity().getResources()
				.getDrawable(R.mipmap.recommend_item_focused);
		unfocusedBackground = getActivity().getResources()
				.getDrawable(R.mipmap.recommend_item_normal);
        hintView = (TextView) rootView.findViewById(R.id.hintview);
		// The adapter is built over the recommendList field itself, so it starts empty because
		// that list is empty at this point.
		adapter = new RecommendAdapter(recommendList, getActivity());
		gridView.setAdapter(adapter);
		// Without these two registrations the adapter has no one to report to, so
		// onItemFocusChange never runs and item backgrounds never change.
		adapter.setOnItemFocusChangeListener(this);
		adapter.setOnItemClickListener(this);
        // Set directly on a public adapter field, after the adapter is attached to the grid.
        adapter.topFocusView = hintView;
	}

	/**
	 * Item clicks reported by the adapter cause no action in this fragment.
	 */
	@Override
	public void onItemClick(View view, int pos) {
	}

	/**
	 * Only passes the visibility hint to Fragment; nothing here reacts to the change.
	 */
	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
	}

	@Override
	public void requestFirstFocus() {
		// gridView is null until onCreateView has run, so a call made before then does nothing and
		// does not throw.
		if (gridView != null) {
			gridView.requestFocus();
		}
	}

	/**
	 * Created once per fragment instance when the field is initialized, and that same instance is
	 * attached to each item view that gains focus.
	 */
	View.OnKeyListener keyListener = new MenuKeyListener(this);

	// Sample response of the recommend request
	private String mockResponseJson = "{\n" +
			"  \"status\": \"200\",\n" +
			"  \"statusMsg\": \"0\",\n" +
			"  \"data\": {\n" +
			"    \"countMap\": {\n" +
			"      \"winNum\": 8,\n" +
			"      \"recommNum\": 11,\n" +
			"      \"returnRate\": \"72.73\",\n" +
			"      \"continueWinNum\": 6\n" +
			"    },\n" +
			"    \"expertMatchVo\": [\n" +
			"      {\n" +
			"        \"matchId\": \"8aac808654762022015479624f9b0b18\",\n" +
			"        \"homeTeam\": \"利物浦\",\n" +
			"        \"awayTeam\": \"比利亚雷亚尔\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/44_1395645035997.gif\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/2819_1395738741953.jpg\",\n" +
			"        \"matchNo\": \"周四008\",\n" +
			"        \"playTime\": \"05-06 03:05\",\n" +
			"        \"deadLine\": \"05-05 23:55\",\n" +
			"        \"leagueName\": \"欧罗巴\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"1.60\",\n" +
			"        \"spf_1_sp\": \"3.40\",\n" +
			"        \"spf_0_sp\": \"4.88\",\n" +
			"        \"rqSpf_3_sp\": \"3.00\",\n" +
			"        \"rqSpf_1_sp\": \"3.35\",\n" +
			"        \"rqSpf_0_sp\": \"2.01\",\n" +
			"        \"halfScore\": \"1:0\",\n" +
			"        \"totalScore\": \"3:0\",\n" +
			"        \"handicap\": \"-1\",\n" +
			"        \"status\": \"0\",\n" +
			"        \"id\": \"8aac8086547e7f7501547f8db88c0221\",\n" +
			"        \"createTime\": \"2016-05-05 14:14\",\n" +
			"        \"updateTime\": \"2016-05-05 14:14\",\n" +
			"        \"gameType\": \"1\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"3\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac808654762022015479624f9b0b15\",\n" +
			"        \"homeTeam\": \"阿尔塔\",\n" +
			"        \"awayTeam\": \"博多格林特\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/724_1398243572516.gif\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/656_1400485665529.jpg\",\n" +
			"        \"matchNo\": \"周四005\",\n" +
			"        \"playTime\": \"05-06 00:00\",\n" +
			"        \"deadLine\": \"05-05 23:55\",\n" +
			"        \"leagueName\": \"挪威杯\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"7.10\",\n" +
			"        \"spf_1_sp\": \"5.10\",\n" +
			"        \"spf_0_sp\": \"1.27\",\n" +
			"        \"rqSpf_3_sp\": \"3.00\",\n" +
			"        \"rqSpf_1_sp\": \"4.05\",\n" +
			"        \"rqSpf_0_sp\": \"1.82\",\n" +
			"        \"halfScore\": \"1:2\",\n" +
			"        \"totalScore\": \"1:4\",\n" +
			"        \"handicap\": \"1\",\n" +
			"        \"status\": \"0\",\n" +
			"        \"id\": \"8aac8086547e7f750154800da02c03e7\",\n" +
			"        \"createTime\": \"2016-05-05 16:34\",\n" +
			"        \"updateTime\": \"2016-05-05 16:34\",\n" +
			"        \"gameType\": \"2\",\n" +
			"        \"result\": \"0\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"0\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086546ef3740154742e57741551\",\n" +
			"        \"homeTeam\": \"科林蒂安\",\n" +
			"        \"awayTeam\": \"国民队\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/1957_1396000672054.gif\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/sports/images/material/team/3230_1410855097619.png\",\n" +
			"        \"matchNo\": \"周三023\",\n" +
			"        \"playTime\": \"05-05 08:45\",\n" +
			"        \"deadLine\": \"05-04 23:55\",\n" +
			"        \"leagueName\": \"解放者杯\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"1.40\",\n" +
			"        \"spf_1_sp\": \"3.65\",\n" +
			"        \"spf_0_sp\": \"7.35\",\n" +
			"        \"rqSpf_3_sp\": \"2.48\",\n" +
			"        \"rqSpf_1_sp\": \"3.15\",\n" +
			"        \"rqSpf_0_sp\": \"2.45\",\n" +
			"        \"halfScore\": \"1:1\",\n" +
			"        \"totalScore\": \"2:2\",\n" +
			"        \"handicap\": \"-1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac80865479e7ce01547a73dcb803ef\",\n" +
			"        \"createTime\": \"2016-05-04 14:28\",\n" +
			"        \"updateTime\": \"2016-05-04 14:28\",\n" +
			"        \"gameType\": \"1\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"2\",\n" +
			"        \"winLoseStatus\": \"1\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086546ef3740154709a4db204f6\",\n" +
			"        \"homeTeam\": \"武里南\",\n" +
			"        \"awayTeam\": \"山东鲁能泰山\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/34218_1400494579988.jpg\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/3371_1397532590733.jpg\",\n" +
			"        \"matchNo\": \"周三011\",\n" +
			"        \"playTime\": \"05-04 18:30\",\n" +
			"        \"deadLine\": \"05-04 18:25\",\n" +
			"        \"leagueName\": \"亚冠杯\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"2.06\",\n" +
			"        \"spf_1_sp\": \"3.40\",\n" +
			"        \"spf_0_sp\": \"2.90\",\n" +
			"        \"rqSpf_3_sp\": \"1.29\",\n" +
			"        \"rqSpf_1_sp\": \"4.95\",\n" +
			"        \"rqSpf_0_sp\": \"6.60\",\n" +
			"        \"halfScore\": \"0:0\",\n" +
			"        \"totalScore\": \"0:0\",\n" +
			"        \"handicap\": \"1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac80865476202201547965ee340ba1\",\n" +
			"        \"createTime\": \"2016-05-04 09:33\",\n" +
			"        \"updateTime\": \"2016-05-04 09:33\",\n" +
			"        \"gameType\": \"2\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"3\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086546ef3740154742e5771153c\",\n" +
			"        \"homeTeam\": \"国民竞技\",\n" +
			"        \"awayTeam\": \"CA飓风队\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/sports/images/material/team/6106_1408349291659.jpg\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/sports/images/material/team/7629_1410856136117.png\",\n" +
			"        \"matchNo\": \"周二021\",\n" +
			"        \"playTime\": \"05-04 08:45\",\n" +
			"        \"deadLine\": \"05-03 23:55\",\n" +
			"        \"leagueName\": \"解放者杯\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"1.24\",\n" +
			"        \"spf_1_sp\": \"4.50\",\n" +
			"        \"spf_0_sp\": \"10.50\",\n" +
			"        \"rqSpf_3_sp\": \"1.96\",\n" +
			"        \"rqSpf_1_sp\": \"3.30\",\n" +
			"        \"rqSpf_0_sp\": \"3.16\",\n" +
			"        \"halfScore\": \"1:1\",\n" +
			"        \"totalScore\": \"4:2\",\n" +
			"        \"handicap\": \"-1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac8086546ef3740154757dcc84229f\",\n" +
			"        \"createTime\": \"2016-05-03 15:21\",\n" +
			"        \"updateTime\": \"2016-05-03 15:21\",\n" +
			"        \"gameType\": \"1\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"3\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086546ef3740154709a4db104eb\",\n" +
			"        \"homeTeam\": \"水原三星\",\n" +
			"        \"awayTeam\": \"上海上港\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/7652_1400050164034.png\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/41537_1397810324939.png\",\n" +
			"        \"matchNo\": \"周二012\",\n" +
			"        \"playTime\": \"05-03 18:00\",\n" +
			"        \"deadLine\": \"05-03 17:55\",\n" +
			"        \"leagueName\": \"亚冠杯\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"1.25\",\n" +
			"        \"spf_1_sp\": \"4.85\",\n" +
			"        \"spf_0_sp\": \"8.50\",\n" +
			"        \"rqSpf_3_sp\": \"1.92\",\n" +
			"        \"rqSpf_1_sp\": \"3.50\",\n" +
			"        \"rqSpf_0_sp\": \"3.12\",\n" +
			"        \"halfScore\": \"1:0\",\n" +
			"        \"totalScore\": \"3:0\",\n" +
			"        \"handicap\": \"-1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac8086546ef3740154743a9738170b\",\n" +
			"        \"createTime\": \"2016-05-03 09:27\",\n" +
			"        \"updateTime\": \"2016-05-03 09:27\",\n" +
			"        \"gameType\": \"1\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"3\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086546028dc015460873d380f63\",\n" +
			"        \"homeTeam\": \"切尔西\",\n" +
			"        \"awayTeam\": \"托特纳姆\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/38_1395726205824.jpg\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/33_1395654606782.jpg\",\n" +
			"        \"matchNo\": \"周一020\",\n" +
			"        \"playTime\": \"05-03 03:00\",\n" +
			"        \"deadLine\": \"05-02 23:55\",\n" +
			"        \"leagueName\": \"英超\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"2.47\",\n" +
			"        \"spf_1_sp\": \"3.30\",\n" +
			"        \"spf_0_sp\": \"2.40\",\n" +
			"        \"rqSpf_3_sp\": \"1.42\",\n" +
			"        \"rqSpf_1_sp\": \"4.35\",\n" +
			"        \"rqSpf_0_sp\": \"5.15\",\n" +
			"        \"halfScore\": \"0:2\",\n" +
			"        \"totalScore\": \"2:2\",\n" +
			"        \"handicap\": \"1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac8086546ef3740154709aa33c052c\",\n" +
			"        \"createTime\": \"2016-05-02 16:34\",\n" +
			"        \"updateTime\": \"2016-05-02 16:34\",\n" +
			"        \"gameType\": \"2\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"3\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086545ce1a201545fdcda61612f\",\n" +
			"        \"homeTeam\": \"斯旺西\",\n" +
			"        \"awayTeam\": \"利物浦\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/sports/images/material/team/74_1410417807883.png\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/44_1395645035997.gif\",\n" +
			"        \"matchNo\": \"周日008\",\n" +
			"        \"playTime\": \"05-01 19:00\",\n" +
			"        \"deadLine\": \"05-01 18:55\",\n" +
			"        \"leagueName\": \"英超\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"3.35\",\n" +
			"        \"spf_1_sp\": \"3.25\",\n" +
			"        \"spf_0_sp\": \"1.93\",\n" +
			"        \"rqSpf_3_sp\": \"1.66\",\n" +
			"        \"rqSpf_1_sp\": \"3.80\",\n" +
			"        \"rqSpf_0_sp\": \"3.80\",\n" +
			"        \"halfScore\": \"2:0\",\n" +
			"        \"totalScore\": \"3:1\",\n" +
			"        \"handicap\": \"1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac8086546a2a1801546b63f9d70def\",\n" +
			"        \"createTime\": \"2016-05-01 16:16\",\n" +
			"        \"updateTime\": \"2016-05-01 16:16\",\n" +
			"        \"gameType\": \"2\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"3\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086545ce1a201545fdcda5f611f\",\n" +
			"        \"homeTeam\": \"摩纳哥\",\n" +
			"        \"awayTeam\": \"甘冈\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/1653_1395887008557.gif\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/sports/images/material/team/1654_1452498772304.png\",\n" +
			"        \"matchNo\": \"周六059\",\n" +
			"        \"playTime\": \"05-01 01:00\",\n" +
			"        \"deadLine\": \"05-01 00:55\",\n" +
			"        \"leagueName\": \"法甲\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"1.29\",\n" +
			"        \"spf_1_sp\": \"4.40\",\n" +
			"        \"spf_0_sp\": \"8.25\",\n" +
			"        \"rqSpf_3_sp\": \"2.02\",\n" +
			"        \"rqSpf_1_sp\": \"3.50\",\n" +
			"        \"rqSpf_0_sp\": \"2.89\",\n" +
			"        \"halfScore\": \"2:0\",\n" +
			"        \"totalScore\": \"3:2\",\n" +
			"        \"handicap\": \"-1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac80865465e441015466519b5705d9\",\n" +
			"        \"createTime\": \"2016-04-30 16:38\",\n" +
			"        \"updateTime\": \"2016-04-30 16:38\",\n" +
			"        \"gameType\": \"1\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"1\",\n" +
			"        \"winLoseStatus\": \"3\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086545b49b601545c00f70805cb\",\n" +
			"        \"homeTeam\": \"索肖\",\n" +
			"        \"awayTeam\": \"欧塞尔\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/sports/images/material/team/1657_1452498838321.png\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/1646_1395971840740.jpg\",\n" +
			"        \"matchNo\": \"周五023\",\n" +
			"        \"playTime\": \"04-30 02:00\",\n" +
			"        \"deadLine\": \"04-29 23:55\",\n" +
			"        \"leagueName\": \"法乙\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"1.53\",\n" +
			"        \"spf_1_sp\": \"3.50\",\n" +
			"        \"spf_0_sp\": \"5.40\",\n" +
			"        \"rqSpf_3_sp\": \"2.80\",\n" +
			"        \"rqSpf_1_sp\": \"3.30\",\n" +
			"        \"rqSpf_0_sp\": \"2.14\",\n" +
			"        \"halfScore\": \"1:0\",\n" +
			"        \"totalScore\": \"2:3\",\n" +
			"        \"handicap\": \"-1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac8086546028dc015460bf4bac18b5\",\n" +
			"        \"createTime\": \"2016-04-29 14:40\",\n" +
			"        \"updateTime\": \"2016-04-29 14:40\",\n" +
			"        \"gameType\": \"1\",\n" +
			"        \"result\": \"3\",\n" +
			"        \"resultStatus\": \"2\",\n" +
			"        \"winLoseStatus\": \"0\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      },\n" +
			"      {\n" +
			"        \"matchId\": \"8aac8086543244d60154556b0d830e4b\",\n" +
			"        \"homeTeam\": \"比利亚雷亚尔\",\n" +
			"        \"awayTeam\": \"利物浦\",\n" +
			"        \"hLogo\": \"http://info.lottery.example/images/material/team/2819_1395738741953.jpg\",\n" +
			"        \"aLogo\": \"http://info.lottery.example/images/material/team/44_1395645035997.gif\",\n" +
			"        \"matchNo\": \"周四007\",\n" +
			"        \"playTime\": \"04-29 03:05\",\n" +
			"        \"deadLine\": \"04-28 23:55\",\n" +
			"        \"leagueName\": \"欧罗巴\",\n" +
			"        \"leagueColor\": null,\n" +
			"        \"spf_3_sp\": \"2.35\",\n" +
			"        \"spf_1_sp\": \"3.00\",\n" +
			"        \"spf_0_sp\": \"2.75\",\n" +
			"        \"rqSpf_3_sp\": \"5.50\",\n" +
			"        \"rqSpf_1_sp\": \"4.00\",\n" +
			"        \"rqSpf_0_sp\": \"1.44\",\n" +
			"        \"halfScore\": \"0:0\",\n" +
			"        \"totalScore\": \"1:0\",\n" +
			"        \"handicap\": \"-1\",\n" +
			"        \"status\": \"100\",\n" +
			"        \"id\": \"8aac8086545ce1a201545ce5058501ed\",\n" +
			"        \"createTime\": \"2016-04-28 20:43\",\n" +
			"        \"updateTime\": \"2016-04-28 20:43\",\n" +
			"        \"gameType\": \"2\",\n" +
			"        \"result\": \"0\",\n" +
			"        \"resultStatus\": \"2\",\n" +
			"        \"winLoseStatus\": \"1\",\n" +
			"        \"money\": 20,\n" +
			"        \"isDisplay\": \"1\"\n" +
			"      }\n" +
			"    ]\n" +
			"  }\n" +
			"}";
}
