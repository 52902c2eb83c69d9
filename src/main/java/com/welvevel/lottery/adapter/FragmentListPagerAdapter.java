package com.welvevel.lottery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.v;

import java.util.List;

/**
 * ViewPager适配器
 */
public class FragmentListPagerAdapter extends ah {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(v fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference; positions index straight into it.
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int i) {
        // i must lie in 0 to size-1, or get() throws IndexOutOfBoundsException.
        return fragments.get(i);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public int a(Object object) {
        // Defers entirely to the base class.
        return super.a(object);
    }
}
