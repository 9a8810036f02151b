/*
 * Shows the launch screen, with no title and no start helper. It initialises StatusBarHelper, uses
 * navigation mode 2 with animation off, and obtains its fragment through createSplashFragment.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.StatusBarHelper;
import com.selrovex.xiche.mvp.ui.fragment.SplashFragment;

public class SplashActivity extends AppActivity {
    /**
     * Declared public here, whereas the other screens keep this override protected.
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).init();
    }
    @Override
    protected int getContainerId() {
        return R.id.flContentSplash;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected int getNavigationMode() {
        return 2;
    }

    @Override
    protected Fragment getCurrentFragment() {
        return createSplashFragment();
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }

    public Presenter createPresenter() {
        return null;
    }

    /**
     * Protected hook behind getCurrentFragment. A subclass can override it to supply another
     * BaseFragment, which must also be a Fragment because getCurrentFragment returns it as one.
     */
    protected BaseFragment createSplashFragment(){
       return SplashFragment.newInstance();
    }

}
