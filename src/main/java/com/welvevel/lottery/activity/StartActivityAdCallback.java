/*
 * Loads the splash image from the ad answer, then schedules the move to the next screen. Status 1
 * with a download URL loads that image; anything else, or a failure, shows the bundled start_ad
 * image.
 */
package com.welvevel.lottery.activity;

import com.bumptech.glide.Glide;
import com.welvevel.lottery.R;
import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.StartActivityRequestBean;

class StartActivityAdCallback implements ResponseStatusListener {

    final StartActivity activity;

    StartActivityAdCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // An answer after the splash is gone loads nothing and schedules nothing.
        if (activity.isDestroyed()) {
            return;
        }
        if (((StartActivityRequestBean) response).status == 1 && ((StartActivityRequestBean) response).data.advimgdownloadurl != null) {
            // start_ad is also the placeholder and the error image, so a slow or broken download
            // still shows the bundled picture.
            Glide.with(activity).load(((StartActivityRequestBean) response).data.advimgdownloadurl).placeholder(R.mipmap.start_ad).error(R.mipmap.start_ad).into(activity.imageView);
        } else {
            Glide.with(activity).load(R.mipmap.start_ad).placeholder(R.mipmap.start_ad).error(R.mipmap.start_ad).into(activity.imageView);
        }
        // Both branches reach this call, so the start is scheduled whether or not the ad has a
        // URL.
        activity.scheduleStart();
    }

    @Override
    public void onFailure(Object response) {
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(R.mipmap.start_ad).into(activity.imageView);
        activity.scheduleStart();
    }

    @Override
    public void onCacheHit(Object response) {

    }
}
