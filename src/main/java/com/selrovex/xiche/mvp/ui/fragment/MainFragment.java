/*
 * Sets up the main four-tab screen. Titles, icons and child fragments are built in parallel arrays
 * and lists, one custom tab view is added per entry, and a TabPagerAdapter feeds the ViewPager.
 * Pager and tab bar are linked both ways, so swiping and tapping stay in step. lazyLoad asks for
 * storage and phone-state permissions and shows a message when either is denied. A TabSwitchEvent
 * moves the pager to the index it carries.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.framework.base.adapter.TabPagerAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public MainFragment() {
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    /**
     * Built with new String, so this is a separate object from the literal; compare it with
     * equals, not ==.
     */
    public static final String INDEX_TAB_INDEX_KEY = new String("index_tab_index");

    @Override
    @SuppressLint("RestrictedApi")
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {

        // mImage, mTitles and fragmentList are matched by index, so entry i of each belongs to the
        // same tab; reordering one means reordering all three.
        int[] mImage = new int[]{R.drawable.tab_main, R.drawable.tab_order, R.drawable.tab_vip,
                R.drawable.tab_personal};

        int[] mTitles = new int[]{R.string.menDian, R.string.order, R.string.vip, R.string.wode};
        // The adapter needs resolved strings, while addTabs sets the same titles from their
        // resource ids.
        String[] titles = new String[mTitles.length];
        for (int i = 0; i < mTitles.length; i++) {
            titles[i] = getString(mTitles[i]);
        }

        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(TabMainFragment.newInstance());
        fragmentList.add(TabOrderFragment.newInstance());
        // The VIP tab is given a URL and title to show, unlike the other three tabs.
        fragmentList.add(TabVipFragment.newInstance(activity, "http://app.example/vip", "VIP"));
        fragmentList.add(TabPersonalFragment.newInstance());


        // Tabs are added here, before the adapter is set; the listeners below keep the selection
        // in sync afterwards.
        addTabs(mTabLayout, getLayoutInflater(savedInstanceState), mTitles, mImage);

        TabPagerAdapter mAdatper = new TabPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(mAdatper);
        // Swiping pages updates the selected tab, and the next line makes tapping a tab move the
        // pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    private void addTabs(TabLayout tabLayout, LayoutInflater inflater, int[] mTitles, int[] mImage) {
        // The loop runs over mImage's length and indexes mTitles with the same i, so mTitles must
        // be at least as long.
        for (int i = 0; i < mImage.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflating with a null parent means the root layout params from the XML are not
            // applied; the tab sizes the custom view itself.
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            tv_tab.setText(mTitles[i]);
            ImageView tabImage = (ImageView) view.findViewById(R.id.img_tab);
            tabImage.setImageResource(mImage[i]);
            tabLayout.addTab(tab);
        }
    }

    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * No presenter is created for this fragment; createPresenter returns this null.
     */
    public Presenter newPresenter() {
        return null;
    }

    @Override
    public void lazyLoad() {
        // Both requests use the activity's RxPermissions and the shared error handler; granting
        // does nothing extra, and denial shows a message.
        PermissionHelper.requestStoragePermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                showMessage("Request  externalStorage permissons failure");
            }
        }, activity.getRxPermissions(), rxErrorHandler);

        PermissionHelper.requestPhoneStatePermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                showMessage("Request  readPhonestate permissons failure");
            }
        }, activity.getRxPermissions(), rxErrorHandler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePageEvent(TabSwitchEvent event) {

        // Skips the switch while the pager is unbound. Given the order above, index 1 selects the
        // order tab and 3 the personal tab.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.getIndex());
        }


    }
}
