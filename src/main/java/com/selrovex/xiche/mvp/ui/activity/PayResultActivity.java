/*
 * Shows the payment result for one order. startPayResult stores the order id and order serial
 * number as extras, handleIntent reads them back, and getCurrentFragment passes them to
 * PayResultFragment, which gets null for any value the Intent lacks.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.PayResultFragment;

public class PayResultActivity extends AppActivity {
    public static final String EXTRA_ORDER_ID = new String("EX_ORDER_ID");
    public static final String EXTRA_ORDER_SN = new String("EX_ORDER_SN");

    private String orderId;
    private String orderSn;

    /**
     * Takes orderSn first, then orderId, the same order PayResultFragment.newInstance takes. Both
     * are Strings, so swapping them at a call site would still compile.
     */
    static public void startPayResult(Activity activity, String orderSn,String orderId) {
        Intent intent = new Intent(activity,PayResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,orderId);
        intent.putExtra(EXTRA_ORDER_SN,orderSn);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        orderSn = intent.getStringExtra(EXTRA_ORDER_SN);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentPayResult;
    }

    @Override
    protected int getTitleRes() {
        return R.string.paySuccess;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return PayResultFragment.newInstance(orderSn,orderId);
    }

    /**
     * Returns false for the base class's animation flag, as ShopActivity and SplashActivity also
     * do.
     */
    @Override
    protected boolean isAnimated() {
        return false;
    }

    public Presenter createPresenter() {
        return null;
    }

}
