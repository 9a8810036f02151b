/*
 * Shows shop goods in list rows, with one ShopProductsContentAdapterHolder per row. It uses the
 * list_item_shop_service layout, which ShopServiceAdapter also uses. A button listener set on the
 * adapter is copied into each holder as that holder is created.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopProductsContentAdapterHolder;

import java.util.List;

public class ShopGoodsAdapter extends DefaultAdapter<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean>{
    private ShopProductsContentAdapterHolder.OnButtonClickListener onButtonClickListener = null;

    public ShopGoodsAdapter(List<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean> getHolder(View view, int viewType) {
        ShopProductsContentAdapterHolder shopServiceAdapterHolder = new ShopProductsContentAdapterHolder(view);
        shopServiceAdapterHolder.setOnButtonClickListener(onButtonClickListener);
        return shopServiceAdapterHolder;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_shop_service;
    }

    /**
     * Call this before rows are created. Holders built earlier keep whatever listener was current
     * when getHolder ran, which may be null.
     */
    public void setOnButtonClickListener(ShopProductsContentAdapterHolder.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
