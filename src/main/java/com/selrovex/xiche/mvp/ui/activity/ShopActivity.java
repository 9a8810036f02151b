/*
 * Shows one shop's page. startShop puts the shop id under a literal key, handleIntent reads it
 * back, and getCurrentFragment builds a ShopFragment for it. The screen sets no title, initialises
 * StatusBarHelper, returns navigation mode 2 and turns off the base class's animation flag.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.StatusBarHelper;
import com.selrovex.xiche.mvp.ui.fragment.ShopFragment;

public class ShopActivity extends AppActivity {
    private String shopId = new String();
    static public void startShop(Activity activity, String shopId) {
        Intent intent = new Intent(activity,ShopActivity.class);
        // Uses the same literal key as PingLunActivity, written here and read in handleIntent. A
        // typo on either side gives the fragment a null shop id.
        intent.putExtra("EX_KEY_SHOP_ID",shopId);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_shop;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Replaces the empty-string start value, with null if the Intent carries no shop id.
        shopId = intent.getStringExtra("EX_KEY_SHOP_ID");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).init();
    }

    @Override
    protected int getContainerId() {
        return R.id.flContentShop;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected int getNavigationMode() {
        return 2;
    }

    @Override
    protected Fragment getCurrentFragment() {
        return ShopFragment.newInstance(shopId);
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }

    public Presenter createPresenter() {
        return null;
    }
}
