/*
 * Keeps the main tab titles in step with the ViewPager: selecting a page moves the title
 * selection, settling recolors the title, and every scroll state is copied to the activity.
 */
package com.welvevel.lottery.activity;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 在切换完成后重新刷新页面信息
        if (!activity.focusTitles.isFocused()) {
            // Only when the titles lack focus is the new fragment told, 200 ms later, to take
            // first focus; while the titles hold focus, focus stays on them.
            activity.handler.postDelayed(new MainFragmentRefreshRunnable(this), 200);
        }

        activity.focusTitles.select(activity.viewPager.getCurrentItem());
        ((TextView) activity.focusTitles.getCurrentSelected()).setTextColor(activity.normalTextColor);
    }

    @Override
    public void onPageScrolled(int arg0, float v, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The pager's scroll state, which fragments read: 0 is idle.
        activity.pagerScrollState = state;
        if (ViewPager.SCROLL_STATE_SETTLING == state) {
            ((TextView) activity.focusTitles.getCurrentSelected())
                    .setTextColor(activity.selectedTextColor);
            activity.focusImage.hide();
        }
    }

}
