/*
 * Opens the Regiest screen. The starter launches it without extras, and the overrides give
 * AppActivity its layout, container, title and a new RegiestFragment.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.RegiestFragment;

public class RegiestActivity extends AppActivity {
    static public void startRegiest(Activity activity) {
        Intent intent = new Intent(activity,RegiestActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_regiest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentRegiest;
    }

    @Override
    protected int getTitleRes() {
        return R.string.regiest;
    }

    /**
     * Delegates to createPresenter, which returns null here, so callers of obtainPresenter get
     * null.
     */
    public Object obtainPresenter() {
        return createPresenter();
    }

    /**
     * Builds a fresh fragment with no arguments, since this screen reads nothing from its Intent.
     */
    @Override
    protected Fragment getCurrentFragment() {
        return RegiestFragment.newInstance();
    }

    public Presenter createPresenter() {
        return null;
    }

}
