/*
 * Opens the personal-information screen. The static starter launches it with no extras, and the
 * overrides give AppActivity its layout, container id, title and a fresh PersonalInfoFragment.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.PersonalInfoFragment;

public class PersonalInfoActivity extends AppActivity {
    static public void startPersonalInfo(Activity activity) {
        Intent intent = new Intent(activity,PersonalInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentPersonalInfo;
    }

    @Override
    protected int getTitleRes() {
        return R.string.personal;
    }

    /**
     * Returns whatever createPresenter gives, which in this class is always null.
     */
    public Object obtainPresenter() {
        return createPresenter();
    }

    /**
     * Takes no arguments, so each call builds a new fragment that carries no state from the
     * Intent.
     */
    @Override
    protected Fragment getCurrentFragment() {
        return PersonalInfoFragment.newInstance();
    }

    public Presenter createPresenter() {
        return null;
    }

}
