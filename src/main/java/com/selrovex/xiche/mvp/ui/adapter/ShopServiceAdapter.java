/*
 * Shows ProductJson.ProductsBean items as service rows from list_item_shop_service. Each row is
 * bound by a ShopServiceAdapterHolder that receives the adapter's button listener.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopServiceAdapterHolder;

import java.util.List;

public class ShopServiceAdapter extends DefaultAdapter<ProductJson.ProductsBean>{
    private ShopServiceAdapterHolder.OnButtonClickListener onButtonClickListener = null;

    public ShopServiceAdapter(List<ProductJson.ProductsBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<ProductJson.ProductsBean> getHolder(View view, int viewType) {
        // The listener is read when each holder is created, so a later setOnButtonClickListener
        // call does not reach existing holders. If no listener was set, holders get null.
        ShopServiceAdapterHolder shopServiceAdapterHolder = new ShopServiceAdapterHolder(view);
        shopServiceAdapterHolder.setOnButtonClickListener(onButtonClickListener);
        return shopServiceAdapterHolder;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_shop_service;
    }

    public void setOnButtonClickListener(ShopServiceAdapterHolder.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
