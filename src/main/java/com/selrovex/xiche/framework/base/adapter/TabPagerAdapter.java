/*
 * FragmentPagerAdapter that serves fragments and titles from the lists given at construction.
 * titles needs at least as many entries as fragments, or getPageTitle throws for the extra pages.
 */
package com.selrovex.xiche.framework.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selrovex.xiche.framework.base.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of fragments with a title each: page i shows fragments.get(i) under titles[i].
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
