/*
 * Lists shop goods groups (GoodsBeanX) with isUseSelected switched on. getHolder builds a
 * ShopProductsAdapterHolder and hands it two listeners: an item listener for nested GoodsBean taps
 * and a button listener whose type comes from ShopProductsContentAdapterHolder. Both are copied
 * when each holder is created, so they must be set before the list first lays out.
 * ShopProductsItemClickListener is the callback type for the item taps.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopProductsAdapterHolder;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopProductsContentAdapterHolder;

import java.util.List;

public class ShopProductsAdapter extends DefaultAdapter<ShopInfoJson.ResultBean.GoodsBeanX> {
    /**
     * Both this and listener reach a holder only in getHolder, so set them before holders
     * exist.
     */
    private ShopProductsContentAdapterHolder.OnButtonClickListener clickListener=null;
    /**
     * Stays null until setListener is called, and holders made earlier keep null.
     */
    private ShopProductsItemClickListener listener;

    public ShopProductsAdapter(List<ShopInfoJson.ResultBean.GoodsBeanX> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<ShopInfoJson.ResultBean.GoodsBeanX> getHolder(View view, int viewType) {
        ShopProductsAdapterHolder holder = new ShopProductsAdapterHolder(view);
        // Both listeners are copied into the holder now; replacing either later leaves this holder
        // unchanged.
        holder.setClickListener(listener);
        holder.setOnButtonClickListener(clickListener);
        return holder;
    }

    public void setListener(ShopProductsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isUseSelected() {
        return true;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_product_one;
    }

    public void setOnButtonClickListener(ShopProductsContentAdapterHolder.OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reports a tap on one GoodsBean inside a group row, passing the tapped view, a firstTag int
     * and that bean.
     */
    public interface ShopProductsItemClickListener {
        void onItemClick(View view, int firstTag, ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean data);
    }
}
