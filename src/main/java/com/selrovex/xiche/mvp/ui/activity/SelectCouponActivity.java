/*
 * Lets the user pick a coupon for a given price at a given shop, launched for a result.
 * startSelectCoupon sends the price and shop id, handleIntent stores them, and getCurrentFragment
 * passes both to SelectCouponFragment.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.SelectCouponFragment;

public class SelectCouponActivity extends AppActivity {
    public static final String EXTRA_SELECTED_COUPON = new String("SELECTED_COUPON");
    public static final String EXTRA_PRICE = new String("PRICE");
    public static final String EXTRA_SHOP_ID = new String("EX_SHOP_ID");

    private String price;
    private String shopId;

    /**
     * The activity argument serves only as the Intent's context. The launch goes through the
     * fragment, so the result comes back to that fragment's onActivityResult with request code
     * 11004, which the receiver must match.
     */
    static public void startSelectCoupon(Activity activity, Fragment fragment, String price,String shopId) {
        Intent intent = new Intent(activity,SelectCouponActivity.class);
        intent.putExtra(EXTRA_PRICE,price);
        intent.putExtra(EXTRA_SHOP_ID,shopId);
        fragment.startActivityForResult(intent, 11004);
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Each value is null when its extra is missing, and both go to the fragment as Strings
        // with no parsing here.
        price = intent.getStringExtra(EXTRA_PRICE);
        shopId = intent.getStringExtra(EXTRA_SHOP_ID);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentSelectCoupon;
    }

    @Override
    protected int getTitleRes() {
        return R.string.selectCoupon;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return SelectCouponFragment.newInstance(price,shopId);
    }

    public Presenter createPresenter() {
        return null;
    }

}
