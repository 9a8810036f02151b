/*
 * Hosts two coupon lists in a ViewPager with a TabLayout above it, one tab per list. It has no
 * presenter and loads no data itself; the page fragments do their own work.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.TabPagerAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static CouponCenterFragment newInstance() {
        return new CouponCenterFragment();
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {

        // titles and fragmentList are handed to TabPagerAdapter together, so keep them the same
        // length and in the same order when adding a page.
        String[] titles = new String[2];
        titles[0] = getString(R.string.couponPingTai);
        titles[1] = getString(R.string.couponDianPu);


        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(CouponPingTaiFragment.newInstance());
        fragmentList.add(CouponDianPuFragment.newInstance());

        //设置tabItem
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }

        // getChildFragmentManager makes the page fragments children of this fragment rather than
        // of the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the tabs added in the
        // loop above are replaced by the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_center;
    }

    @Override
    public Presenter createPresenter() {
        // Returns null because this screen has no presenter, so code here must not use presenter.
        return null;
    }

    @Override
    public void lazyLoad() {

    }
}
