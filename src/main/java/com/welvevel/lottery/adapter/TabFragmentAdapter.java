/*
 * Serves six ViewPager pages whose fragments come from the TabFragmentFactory singleton, chosen by
 * position.
 */
package com.welvevel.lottery.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import com.welvevel.lottery.activity.TabFragmentFactory;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return TabFragmentFactory.getInstance().getFragment(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return 6;
    }


}
