/*
 * Makes focus follow the pager: each selected page moves focus to the tabGrid child at the same
 * index, the reverse of LiveDetailItemSelectListener, which pages the pager when a tab gains
 * focus.
 */
package com.welvevel.lottery.activity;

import androidx.viewpager.widget.ViewPager;

class LiveDetailPageListener implements ViewPager.OnPageChangeListener {
    final LiveDetailActivity activity;

    LiveDetailPageListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabGrid.getChildAt(position).requestFocus();
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }
}
