/*
 * Shows the lottery tiles. initGrid makes each RelativeLayout child of the grid focusable, with
 * this fragment as its click and focus listener. Focus changes are passed on to
 * MainActivity.onTitleFocusChanged. Tile 0 opens FootBallLotteryActivity, and every other tile
 * opens OtherLotteryActivity. requestFirstFocus delegates the first focus to a
 * LotteryCenterFocusHandler that holds this fragment.
 */
package com.welvevel.lottery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.FootBallLotteryActivity;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.OtherLotteryActivity;
import com.welvevel.lottery.listener.FocusRequester;
import com.welvevel.lottery.util.LogUtil;

public class LotteryCenterFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, FocusRequester {
    GridLayout gridLayout;
    private Class targetActivities[] = {MainActivity.class, MainActivity.class, MainActivity.class, MainActivity.class, MainActivity.class, MainActivity.class};

    private Handler handler = new LotteryCenterFocusHandler(this);

    private void initGrid() {
        gridLayout = rootView.findViewById(R.id.gridlayout);
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            RelativeLayout layout = (RelativeLayout) gridLayout.getChildAt(i);
            layout.setFocusable(true);
            layout.setOnFocusChangeListener(this);
            layout.setOnClickListener(this);

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_page_lottery_center, null);
        initGrid();
        return rootView;
    }

    @Override
    public void requestFirstFocus() {
        LogUtil.log("-------->findFirstView");
        // Sends message 0 to the handler 200 ms later instead of setting focus right away.
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public void onClick(View v) {

        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            RelativeLayout layout = (RelativeLayout) gridLayout.getChildAt(i);
            if (layout == v) {
                LogUtil.log("i:" + i);
                // Tiles are matched by identity against the clicked view, so their index decides
                // the target.
                if (i == 0) {
                    startActivity(new Intent(getActivity(), FootBallLotteryActivity.class));
                } else {
                    // 其他彩种
                    Intent localIntent = new Intent(getActivity(), OtherLotteryActivity.class);
                    // Tiles 1, 2 and 3 pass type 11, 13 and 4. Index 4 and above start
                    // OtherLotteryActivity with no "type" extra. The values 11 and 13 are the same
                    // ones HomePageFragment uses as lotteryType.
                    if (i == 1) {
                        localIntent.putExtra("type", 11);
                    } else if (i == 2) {
                        localIntent.putExtra("type", 13);
                    } else if (i == 3) {
                        localIntent.putExtra("type", 4);
                    }
                    startActivity(localIntent);

                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast requires the host to be MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.onTitleFocusChanged(v, hasFocus);
    }
}
