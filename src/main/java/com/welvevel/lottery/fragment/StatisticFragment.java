/*
 * Shows match statistics for the match named in the fragment arguments. createView finds the views
 * and calls loadArguments, which shows the team names and starts a chain of two POST requests. The
 * card-event request's listener fills cardData and then calls requestStatisticData. The statistics
 * request's listener fills statisticData, sets the percent bars and builds a StatisticAdapter over
 * both lists.
 */
package com.welvevel.lottery.fragment;

import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.StatisticAdapter;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;
import com.welvevel.lottery.bean.RequestVo;
import com.welvevel.lottery.bean.StatisticBean;
import com.welvevel.lottery.bean.StatisticRequestBean;
import com.welvevel.lottery.view.PercentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class StatisticFragment extends BaseFragment {

    private PercentView percentView;
    private VerticalGridView gridView;
    private TextView homeTeamView;
    private TextView awayTeamView;
    /**
     * Stays null until a statistics response with rows arrives, so the statistics listener checks
     * it before notifying.
     */
    StatisticAdapter adapter;
    List<StatisticBean.DataBean> statisticData = new ArrayList<>();
    List<RedAdnYellowCardBean.DataBean> cardData = new ArrayList<>();

    /**
     * Both request methods build the same body, the StatisticRequestBean's JSON under the form key
     * "data", with the loading indicator and caching turned off. They differ only in bean name,
     * endpoint and listener.
     */
    private void requestCardData(String matchId, String status, String startTime) {
        RequestVo requestVo = new RequestVo();
        requestVo.setMactivity(getActivity());
        requestVo.setIsShowLoading(false);
        requestVo.setIsisShouldCache(false);
        final Map<String, String> map = new HashMap<>();
        StatisticRequestBean requestBean = new StatisticRequestBean();
        requestBean.setMatchId(matchId);
        requestBean.setStatus(status);
        requestBean.setStartTime(startTime);
        String js = new Gson().toJson(requestBean);
        map.put("data", js);
        // The card listener casts the result to RedAdnYellowCardBean, so this bean name must match
        // that type.
        requestVo.setConvertBeanName("RedAdnYellowCardBean");
        requestVo.setMap(map);
        //  发送请求
        requestVo.setRequestUrl("http://www.bet500.com/app/jsbf/skill");
        // The listener keeps matchId, status and startTime so it can issue the statistics request
        // for the same match once the cards arrive or fail.
        requestVo.setGetResponseStatusListener(new StatisticCardResponseListener(this, matchId, status, startTime));
        ApiManager.getInstance(getActivity()).sendPost(requestVo);
    }

    /**
     * Package-private because StatisticCardResponseListener calls it. It runs after the card
     * request completes, so cards are available to the adapter.
     */
    void requestStatisticData(String matchId, String status, String startTime) {
        RequestVo requestVo = new RequestVo();
        requestVo.setMactivity(getActivity());
        requestVo.setIsShowLoading(false);
        requestVo.setIsisShouldCache(false);
        final Map<String, String> map = new HashMap<>();
        StatisticRequestBean requestBean = new StatisticRequestBean();
        requestBean.setMatchId(matchId);
        requestBean.setStatus(status);
        requestBean.setStartTime(startTime);
        String js = new Gson().toJson(requestBean);
        map.put("data", js);
        // StatisticResponseListener casts the result to StatisticBean, so this name must agree
        // with that type.
        requestVo.setConvertBeanName("StatisticBean");
        requestVo.setMap(map);
        //  发送请求
        requestVo.setRequestUrl("http://www.bet500.com/app/jsbf/technic");
        requestVo.setGetResponseStatusListener(new StatisticResponseListener(this));
        ApiManager.getInstance(getActivity()).sendPost(requestVo);
    }

    /**
     * Builds a new adapter over statisticData and cardData on every call and attaches it. gridView
     * must already exist, which holds once createView has run.
     */
    final void setupAdapter() {
        adapter = new StatisticAdapter(statisticData, cardData);
        gridView.setAdapter(adapter);
    }

    /**
     * getArguments must be non-null here, and each missing key yields null.
     */
    private void loadArguments() {
        String matchId = getArguments().getString("matchId");
        String homeTeam = getArguments().getString("homeTeam");
        String awayTeam = getArguments().getString("awayTeam");
        String status = getArguments().getString("status");
        String startTime = getArguments().getString("startTime");
        homeTeamView.setText(homeTeam);
        awayTeamView.setText(awayTeam);
        // Only the card request starts here; the statistics request follows from its listener.
        requestCardData(matchId, status, startTime);
    }

    /**
     * Only rows with event "1" set the bars, each value parsed as a float, so home "55" and away
     * "45" give 55f and 45f. If several rows match, the last one wins. A non-numeric value throws
     * NumberFormatException.
     */
    final void updatePercentBars() {

        for (int i = 0; i < statisticData.size(); i++) {
            StatisticBean.DataBean bean = statisticData.get(i);
            if (bean.getEvent().equals("1")) {
                percentView.setLeftPercent(Float.parseFloat(bean.getHome()));
                percentView.setRightPercent(Float.parseFloat(bean.getAway()));
            }


        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);
        percentView = (PercentView) view.findViewById(R.id.statistic_percent);
        gridView = (VerticalGridView) view.findViewById(R.id.grid_statistic);
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The gap between rows uses the statistic item-height dimension.
        gridView.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.activity_live_broadcast_statistic_item_height));

        homeTeamView = (TextView) view.findViewById(R.id.home_team);
        awayTeamView = (TextView) view.findViewById(R.id.away_team);
        // loadArguments runs after the team views are found because it writes to them.
        loadArguments();
        return view;
    }
}
