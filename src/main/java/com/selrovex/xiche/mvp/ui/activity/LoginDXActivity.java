/*
 * Hosts a second login screen backed by LoginDXFragment, opened through the static start helper
 * with no extras. Apart from its layout, the flContentLoginDX container and its fragment, it is
 * set up like LoginActivity: same login title, no presenter and an empty initData.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.LoginDXFragment;

/**
 * <p/>
 * 登陆
 */
public class LoginDXActivity extends AppActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginDXActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_dx;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentLoginDX;
    }

    @Override
    protected int getTitleRes() {
        return R.string.login;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        // A new LoginDXFragment is created on every call.
        return LoginDXFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
