/*
 * Hosts the guide screen that LauncherActivity opens when the FIRST_LAUNCH preference is empty or
 * "true". It sets up the status bar in initData and hands the AppActivity base a GuidFragment with
 * no presenter. It sets navigation mode to 2, turns off transition animation and gives no title
 * resource.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.StatusBarHelper;
import com.selrovex.xiche.mvp.ui.fragment.GuidFragment;

/**
 * <p/>
 * 引导页
 */
public class GuidActivity extends AppActivity {


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_guid;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).init();
    }
    @Override
    protected int getContainerId() {
        return R.id.flContentGuid;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected int getNavigationMode() {
        return 2;
    }

    @Override
    protected Fragment getCurrentFragment() {
        // Delegates to createFragment, so a subclass that overrides createFragment changes the
        // shown fragment without touching this method.
        return createFragment();
    }

    protected BaseFragment createFragment(){
        return GuidFragment.newInstance();
    }

    /**
     * 页面切换是否需要动画
     */
    @Override
    protected boolean isAnimated() {
        return false;
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
