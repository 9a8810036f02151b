/*
 * Hosts the coupon center. It gives the AppActivity base its layout, the flContentCouponCenter
 * container, the couponCenter title string and a new CouponCenterFragment. It has no presenter and
 * initData does nothing. It has no start helper, so callers build their own intent.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.CouponCenterFragment;

/**
 * <p/>
 * 优惠券中心
 */
public class CouponCenterActivity extends AppActivity {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_coupon_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentCouponCenter;
    }

    @Override
    protected int getTitleRes() {
        return R.string.couponCenter;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return CouponCenterFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
