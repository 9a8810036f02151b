/*
 * Shows the user's own coupons. With no start helper and no extras, it only gives AppActivity its
 * layout, container, title and a new UserCouponFragment.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.UserCouponFragment;

public class UserCouponActivity extends AppActivity {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_coupon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentUserCoupon;
    }

    @Override
    protected int getTitleRes() {
        return R.string.woDeoYouHuiJuan;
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
        return UserCouponFragment.newInstance();
    }

    public Presenter createPresenter() {
        return null;
    }
}
