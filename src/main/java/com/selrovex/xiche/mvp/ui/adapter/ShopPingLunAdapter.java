/*
 * Lists shop reviews. Each row holder gets the image-click listener held when it is created, and
 * all rows use the list_item_shop_ping_jia layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopPingLunAdapterHolder;

import java.util.List;

public class ShopPingLunAdapter extends DefaultAdapter<CommentJson.ReviewsBean> {
    /**
     * Copied into holders only in getHolder, so it must be set before rows are created; it stays
     * null until setOnClickEvent is called.
     */
    private ShopPingLunAdapterHolder.OnImageClickListener clickListener;

    public ShopPingLunAdapter(List<CommentJson.ReviewsBean> mData) {
        super(mData);

    }

    @Override
    public BaseHolder<CommentJson.ReviewsBean> getHolder(View view, int viewType) {
        ShopPingLunAdapterHolder holder = new ShopPingLunAdapterHolder(view);
        // Existing holders keep this reference, so a later setOnClickEvent call reaches only rows
        // created afterwards.
        holder.setOnClickEvent(clickListener);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.list_item_shop_ping_jia;
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnClickEvent(ShopPingLunAdapterHolder.OnImageClickListener listener) {
        this.clickListener = listener;
    }
}
