/*
 * Keeps the live-detail tab strip in step with its pager. A focused tab gets liveImage centred on
 * its label, a white label and the matching pager page. The label that last lost focus goes back
 * to date_selected_color.
 */
package com.welvevel.lottery.activity;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.adapter.OnItemFocusChangeListener;
import com.welvevel.lottery.util.ViewHelper;

class LiveDetailItemSelectListener implements OnItemFocusChangeListener {
    final LiveDetailActivity activity;

    LiveDetailItemSelectListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, int position) {
        TextView tv = v.findViewById(R.id.textView);
        if (hasFocus) {
            activity.liveImage.setVisibility(View.VISIBLE);
            ViewHelper.moveToAnchorCenterX(activity.liveImage, tv, 200);
            if (activity.titleView != null) {
                activity.titleView.setTextColor(activity.getResources().getColor(R.color.date_selected_color));
            }
            tv.setTextColor(activity.getResources().getColor(R.color.white));
            // While pager is null, only the tab visuals change.
            if (activity.pager != null) {
                activity.pager.setCurrentItem(position);
            }
        } else {
            activity.liveImage.setVisibility(View.INVISIBLE);
            // Stored so that the next focused tab can recolor this label.
            activity.titleView = tv;

        }
    }
}
