/*
 * Lazily creates and caches one fragment per main tab index from 0 to 5 in a shared singleton, so
 * asking for the same index again returns the same fragment object. reset drops every cached
 * fragment and the singleton itself, and the next getInstance call then builds a fresh, empty
 * factory.
 */
package com.welvevel.lottery.activity;

import androidx.fragment.app.Fragment;

import com.welvevel.lottery.fragment.DirectBroadcastingFragment;
import com.welvevel.lottery.fragment.EntertainmentFragment;
import com.welvevel.lottery.fragment.ExpertRecemmendFragment;
import com.welvevel.lottery.fragment.HomePageFragment;
import com.welvevel.lottery.fragment.LotteryCenterFragment;
import com.welvevel.lottery.fragment.UserCenterFragment;

public class TabFragmentFactory {
    private HomePageFragment homeFragment;
    private DirectBroadcastingFragment broadcastingFragment;
    private LotteryCenterFragment lotteryCenterFragment;
    private ExpertRecemmendFragment expertFragment;
    private EntertainmentFragment entertainmentFragment;
    private UserCenterFragment userCenterFragment;
    private static TabFragmentFactory instance = null;

    private TabFragmentFactory() {

    }

    /**
     * The outer check skips the lock once an instance exists; the inner check keeps two threads
     * that both saw null from creating two factories.
     */
    public static TabFragmentFactory getInstance() {
        if (instance == null) {
            synchronized (TabFragmentFactory.class) {
                if (instance == null) {
                    instance = new TabFragmentFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 获取Tab所在的Fragment
     */
    public Fragment getFragment(int value) {
        // Index order is 0 home, 1 broadcasting, 2 lottery center, 3 expert, 4 entertainment and 5
        // user center; for example, calling getFragment(2) twice returns the same
        // LotteryCenterFragment.
        Fragment resultFragment = null;
        switch (value) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomePageFragment();
                }
                resultFragment = homeFragment;
                break;
            case 1:
                if (broadcastingFragment == null) {
                    broadcastingFragment = new DirectBroadcastingFragment();
                }
                resultFragment = broadcastingFragment;
                break;
            case 2:
                if (lotteryCenterFragment == null) {
                    lotteryCenterFragment = new LotteryCenterFragment();
                }
                resultFragment = lotteryCenterFragment;
                break;
            case 3:
                if (expertFragment == null) {
                    expertFragment = new ExpertRecemmendFragment();
                }
                resultFragment = expertFragment;
                break;
            case 4:
                if (entertainmentFragment == null) {
                    entertainmentFragment = new EntertainmentFragment();
                }
                resultFragment = entertainmentFragment;
                break;
            case 5:
                if (userCenterFragment == null) {
                    userCenterFragment = new UserCenterFragment();
                }
                resultFragment = userCenterFragment;
                break;
            default:
                // Any index outside 0 to 5 returns null, and an instanceof check such as the one
                // in MainFragmentRefreshRunnable is false for null.
                break;
        }

        return resultFragment;
    }

    /**
     * After this, getInstance and getFragment build new objects; a caller that still holds the old
     * factory sees empty slots and refills them lazily.
     */
    public void reset() {
        homeFragment = null;
        broadcastingFragment = null;
        lotteryCenterFragment = null;
        expertFragment = null;
        entertainmentFragment = null;
        userCenterFragment = null;
        instance = null;
    }
}
