/*
 * Receives a detail response and copies its detail text, its '#'-split options and its lottery
 * time into the ColorDetailActivity, then asks it to render the bean.
 */
package com.welvevel.lottery.activity;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.ColorDetailTwoBean;

class ColorDetailCallback implements ResponseStatusListener {
    final ColorDetailActivity activity;

    ColorDetailCallback(ColorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null) {
            ColorDetailTwoBean detailTwoBean = (ColorDetailTwoBean) o;
            activity.detailText = detailTwoBean.detail;
            // For example, "a#b" yields options {"a", "b"}, and text with no '#' yields a single
            // option.
            activity.options = activity.detailText.split("#");
            activity.openTime = detailTwoBean.lotteryTime;
            activity.renderDetail(detailTwoBean);
        }
    }

    @Override
    public void onFailure(Object o) {

    }

    @Override
    public void onCacheHit(Object o) {

    }
}
