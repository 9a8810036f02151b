/*
 * Hosts the feedback screen, reached through the static start helper, which launches it without
 * extras. The AppActivity base gets its layout, the flContentFanKui container, the fanKui title
 * and a new FanKuiFragment. createPresenter returns null and initData does nothing.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.FanKuiFragment;

/**
 * <p/>
 * 反馈
 */
public class FanKuiActivity extends AppActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FanKuiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_fan_kui;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentFanKui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.fanKui;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        // Each call creates a fresh fragment rather than reusing one.
        return FanKuiFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }

}
