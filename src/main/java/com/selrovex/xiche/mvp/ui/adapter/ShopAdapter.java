/*
 * Lists shops. The App passed to the constructor is handed to every row holder, and all rows use
 * the list_item_shop layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopAdapterHolder;

import java.util.List;

public class ShopAdapter extends DefaultAdapter<ShopListJson.ResultBean> {
    /**
     * Kept only so getHolder can pass it to each new ShopAdapterHolder.
     */
    private App app;

    public ShopAdapter(App app, List<ShopListJson.ResultBean> mData) {
        super(mData);
        this.app = app;
    }

    @Override
    public BaseHolder<ShopListJson.ResultBean> getHolder(View view, int viewType) {
        // Each holder receives the same App instance given to the constructor.
        return new ShopAdapterHolder(app, view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_shop;
    }
}
