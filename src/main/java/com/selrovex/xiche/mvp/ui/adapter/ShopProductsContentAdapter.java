/*
 * Shows a list of shop goods entries as rows of the list_item_shop_service layout. The adapter
 * holds one button listener and passes it to each ShopProductsContentAdapterHolder when getHolder
 * creates it, so the listener has to be set before any rows are built.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopProductsContentAdapterHolder;

import java.util.List;

public class ShopProductsContentAdapter extends DefaultAdapter<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean> {

    private ShopProductsContentAdapterHolder.OnButtonClickListener mOnButtonClickListener = null;

    public ShopProductsContentAdapter(List<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean> infos) {
        super(infos);
    }


    @Override
    public BaseHolder<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean> getHolder(View v, int viewType) {
        ShopProductsContentAdapterHolder holder = new ShopProductsContentAdapterHolder(v);
        // The listener is read at creation time. Holders built before setOnButtonClickListener
        // keep the value held then, which starts as null.
        holder.setOnButtonClickListener(mOnButtonClickListener);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_shop_service;
    }

    public void setOnButtonClickListener(ShopProductsContentAdapterHolder.OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }
}
