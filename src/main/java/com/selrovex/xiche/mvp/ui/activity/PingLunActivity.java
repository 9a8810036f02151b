/*
 * Hosts the PingLun screen for one shop. startPingLun puts the shop id under a literal key,
 * handleIntent reads it back, and getCurrentFragment builds a PingLunFragment for that shop.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.PingLunFragment;

public class PingLunActivity extends AppActivity {
    /**
     * The empty-string start value lasts only until handleIntent runs. That call overwrites it
     * with the extra, or with null if the extra is absent.
     */
    private String shopId = new String();

    static public void startPingLun(Activity activity, String shopId) {
        Intent intent = new Intent(activity,PingLunActivity.class);
        // The key is a bare literal repeated in handleIntent, and ShopActivity uses the same
        // literal, so the places must change together.
        intent.putExtra("EX_KEY_SHOP_ID",shopId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ping_lun;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        shopId = intent.getStringExtra("EX_KEY_SHOP_ID");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentPingLun;
    }

    @Override
    protected int getTitleRes() {
        return R.string.allPingLun;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return PingLunFragment.newInstance(shopId);
    }

    public Presenter createPresenter() {
        return null;
    }

}
