/*
 * Shows the user's LiBao list. With no start helper and no extras, it only gives AppActivity its
 * layout, container, title and a new UserLiBaoListFragment.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.UserLiBaoListFragment;

public class UserLiBaoListActivity extends AppActivity {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_libao;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentUserLiBao;
    }

    @Override
    protected int getTitleRes() {
        return R.string.woDeLiBao;
    }

    /**
     * Returns createPresenter's result, which is null in this class.
     */
    public Object obtainPresenter() {
        return createPresenter();
    }

    /**
     * Built without arguments because nothing is read from the Intent.
     */
    @Override
    protected Fragment getCurrentFragment() {
        return UserLiBaoListFragment.newInstance();
    }

    public Presenter createPresenter() {
        return null;
    }

}
