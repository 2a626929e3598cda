/*
 * Supplies a ViewPager with fragments and tab titles from two caller-owned lists, matched by
 * index.
 */
package com.sytarix.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，titles 给 TabLayout 做标签。
 */
public class TabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // BaseFragment lazy-loads from setUserVisibleHint, which this behaviour keeps calling.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance stored at that index. FragmentPagerAdapter calls this only
        // when it has no fragment for the position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragment list. The title list therefore needs at least as
        // many entries, or this throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
