/*
 * Shows the latest draw on the home page. The comma-separated draw string becomes one square text
 * view per number, appended to infoLayout, and dayText shows the issue number followed by "期".
 * Cache hits and failures do nothing.
 */
package com.welvevel.lottery.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.KaiJiangNumberVo;

//首页开奖号码
class LotteryNumberCallback
        implements ResponseStatusListener {

    final HomePageFragment fragment;

    LotteryNumberCallback(final HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheHit(final Object o) {
    }

    @Override
    public void onFailure(final Object o) {
    }

    @Override
    public void onSuccess(final Object o) {
        if (o != null) {
            KaiJiangNumberVo kaiJiangNumber = (KaiJiangNumberVo) o;
            // "05,12,23" splits into three numbers, and each is drawn in its own view in the same
            // order.
            String[] numberArray = kaiJiangNumber.getPreKjNum().split(",");
            for (int i = 0; i < numberArray.length; i++) {
                TextView textView = new TextView(fragment.getActivity());
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(
                                fragment.context.getResources().getDimensionPixelSize(R.dimen.qb47px),
                                fragment.context.getResources().getDimensionPixelSize(R.dimen.qb47px));

                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                textView.setText(numberArray[i]);
                textView.setBackgroundResource(R.drawable.icbc_caipiao_temp);
                textView.setTextColor(Color.WHITE);
                // For lottery type 11, numbers from the seventh on take the blue background; for
                // type 13, numbers from the sixth on do. All others keep the default background.
                // With type 11 and seven numbers, only the last is blue.
                if (fragment.lotteryType == 11 && i >= 6) {
                    textView.setBackgroundResource(R.drawable.num_blue);
                } else if (fragment.lotteryType == 13 && i >= 5) {
                    textView.setBackgroundResource(R.drawable.num_blue);
                }
                // Views are added to what infoLayout already holds; nothing here removes earlier
                // ones.
                fragment.infoLayout.addView(textView);
            }
            fragment.dayText.setText(kaiJiangNumber.getIssueNo() + "期");
        }
    }
}
