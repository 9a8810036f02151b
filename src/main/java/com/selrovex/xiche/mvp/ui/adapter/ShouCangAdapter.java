/*
 * Shows liked products (LikeListJson.ProductsBean) as rows of list_item_shou_cang, and a
 * ShouCangAdapterHolder binds each row. The App passed to the constructor goes unchanged to every
 * holder the adapter creates.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.ui.viewHolder.ShouCangAdapterHolder;

import java.util.List;

public class ShouCangAdapter extends DefaultAdapter<LikeListJson.ProductsBean> {

    /**
     * Application object shared with every holder. It is set once, in the constructor.
     */
    private App mApp;

    public ShouCangAdapter(App app, List<LikeListJson.ProductsBean> infos) {
        super(infos);
        mApp = app;
    }

    @Override
    public BaseHolder<LikeListJson.ProductsBean> getHolder(View v, int viewType) {
        ShouCangAdapterHolder shouCangAdapterHolder = new ShouCangAdapterHolder(mApp, v);
        return shouCangAdapterHolder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_shou_cang;
    }
}
