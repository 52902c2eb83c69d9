package com.welvevel.lottery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.v;
import android.view.ViewGroup;

import com.welvevel.lottery.activity.TabFragmentFactory;

public class TabFragmentAdapter extends ah {

    public TabFragmentAdapter(v fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        // Each position's fragment comes from the shared TabFragmentFactory.
        return TabFragmentFactory.getInstance().getFragment(position);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {

    }

    @Override
    public int b() {
        // Fixed at 6, whatever the factory holds.
        return 6;
    }


}
