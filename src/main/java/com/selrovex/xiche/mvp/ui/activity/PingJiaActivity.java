/*
 * Hosts the PingJia screen for one order item. startPingJia puts the order id and goods id into
 * the Intent, handleIntent copies them into fields, and getCurrentFragment passes both to
 * PingJiaFragment, so the fragment needs handleIntent to have run first.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.PingJiaFragment;

public class PingJiaActivity extends AppActivity {
    /**
     * These key strings equal PayActivity's EXTRA_ORDER_ID and EXTRA_GOOD_ID, so Intents built
     * with either class's constants use the same key names.
     */
    public static final String EXTRA_ORDER_ID= new String("order_id");
    public static final String EXTRA_GOOD_ID= new String("good_id");

    private String orderId;
    private String goodId;

    static public void startPingJia(Activity activity, String orderId, String goodId) {
        Intent intent = new Intent(activity,PingJiaActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,orderId);
        intent.putExtra(EXTRA_GOOD_ID,goodId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ping_jia;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Either value is null when the Intent lacks its extra, and that null goes to the fragment
        // unchanged.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        goodId = intent.getStringExtra(EXTRA_GOOD_ID);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentPingJia;
    }

    @Override
    protected int getTitleRes() {
        return R.string.pingJia;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return PingJiaFragment.newInstance(orderId,goodId);
    }

    public Presenter createPresenter() {
        return null;
    }
}
