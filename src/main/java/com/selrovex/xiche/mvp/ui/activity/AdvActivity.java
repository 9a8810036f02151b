/*
 * Hosts the startup advertisement screen. It gives the AppActivity base its layout, the
 * flContentAdv container and a new AdvFragment. It has no presenter, because createPresenter
 * returns the null from obtainPresenter. initData only sets up the status bar, and the static
 * start helper launches it from any Activity with an empty intent.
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
import com.selrovex.xiche.mvp.ui.fragment.AdvFragment;

/**
 * <p/>
 * 启动广告页
 */
public class AdvActivity extends AppActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AdvActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_adv;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).init();
    }

    @Override
    protected int getContainerId() {
        return R.id.flContentAdv;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        // A new AdvFragment is built on each call rather than reused.
        return AdvFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
