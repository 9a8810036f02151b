/*
 * Decides where the app goes at startup, then leaves. initData reads the FIRST_LAUNCH preference,
 * starts either AdvActivity or GuidActivity through the app manager, and then calls finishToRoot.
 * It has no fragment or presenter of its own and turns off transition animation.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.PreferenceUtils;

/**
 * <p/>
 * 启动页面 判断当前状态 决定跳转到引导页面还是广告页面
 */
public class LauncherActivity extends AppActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_launcher;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String value = PreferenceUtils.getString(app, "FIRST_LAUNCH");
        //考虑到下次打开app 获取的值 为空的情况
        //上一次不为空 且不是真的时候 后面直接强制跳转广告页
        if (!TextUtils.isEmpty(value) && !"true".equalsIgnoreCase(value)) {
            app.getAppComponent().appManager().startActivity(AdvActivity.class);
        } else {
            app.getAppComponent().appManager().startActivity(GuidActivity.class);
        }
        finishToRoot();
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected int getNavigationMode() {
        return 2;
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
