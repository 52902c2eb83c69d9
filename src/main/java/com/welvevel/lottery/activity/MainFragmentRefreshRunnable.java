/*
 * Looks up the fragment for the pager's current page and, if it implements FocusRequester, asks it
 * to take first focus. MainPageChangeListener posts this runnable with a delay after a page
 * change.
 */
package com.welvevel.lottery.activity;

import androidx.fragment.app.Fragment;

import com.welvevel.lottery.listener.FocusRequester;

class MainFragmentRefreshRunnable implements Runnable {
    final MainPageChangeListener pageListener;

    MainFragmentRefreshRunnable(MainPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        Fragment fragment = TabFragmentFactory.getInstance().getFragment(
                pageListener.activity.viewPager.getCurrentItem());
        if (fragment instanceof FocusRequester) {
            ((FocusRequester) fragment).requestFirstFocus();
        }

    }
}
