/*
 * Opens the search screen without a title resource. Unlike the titled screens, it initialises
 * StatusBarHelper in initData and returns navigation mode 2, the same pairing ShopActivity and
 * SplashActivity use, then shows a new SearchFragment.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.StatusBarHelper;
import com.selrovex.xiche.mvp.ui.fragment.SearchFragment;

public class SearchActivity extends AppActivity {
    static public void startSearch(Activity activity) {
        Intent intent = new Intent(activity,SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passes this activity to StatusBarHelper and calls init on the result each time the base
        // class invokes initData.
        StatusBarHelper.with(this).init();
    }

    @Override
    protected int getContainerId() {
        return R.id.flContentSearch;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    /**
     * Overrides the base class's navigation mode with the value 2.
     */
    @Override
    protected int getNavigationMode() {
        return 2;
    }

    @Override
    protected Fragment getCurrentFragment() {
        return SearchFragment.newInstance();
    }

    public Presenter createPresenter() {
        return null;
    }

}
