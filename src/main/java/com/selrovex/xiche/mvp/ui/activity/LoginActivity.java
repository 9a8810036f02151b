/*
 * Hosts the login screen, opened through the static start helper with no extras. It gives the
 * AppActivity base its layout, the flContentLogin container, the login title and a new
 * LoginFragment. It has no presenter, and initData does nothing.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.LoginFragment;

/**
 * <p/>
 * 登陆
 */
public class LoginActivity extends AppActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentLogin;
    }

    @Override
    protected int getTitleRes() {
        // Uses the same login title string as LoginDXActivity, so both screens show the same
        // heading.
        return R.string.login;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return LoginFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
