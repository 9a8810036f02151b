/*
 * Binds a list of LikeListJson.ProductsBean items to rows built from list_item_shou_cang, with one
 * ShouCangAdapterHolder per row view. The App passed to the constructor is kept and handed to
 * every holder the adapter creates.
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

public class FavoriteAdapter extends DefaultAdapter<LikeListJson.ProductsBean> {
    private App app;
    public FavoriteAdapter(App app, List<LikeListJson.ProductsBean> list) {
        super(list);
        this.app = app;
    }

    @Override
    public BaseHolder<LikeListJson.ProductsBean> getHolder(View view, int viewType) {
        return new ShouCangAdapterHolder(app, view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_shou_cang;
    }
}
