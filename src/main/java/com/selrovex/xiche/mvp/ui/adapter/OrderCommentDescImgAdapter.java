/*
 * Shows comment description images from a list of strings, capped at six rows. Each row holder
 * gets the item-event listener held when it is created.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.ui.viewHolder.OrderCommentDescImgAdapterHolder;

import java.util.List;

public class OrderCommentDescImgAdapter extends DefaultAdapter<String> {
    /**
     * Copied into holders in getHolder, so set it before the list first lays out.
     */
    private OrderCommentDescImgAdapterHolder.OnItemEventListener clickListener;
    public OrderCommentDescImgAdapter(List<String> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<String> getHolder(View view, int viewType) {
        OrderCommentDescImgAdapterHolder holder = new OrderCommentDescImgAdapterHolder(view);
        // Existing holders keep the listener they were built with, even after
        // setOnItemEventListener is called again.
        holder.setOnItemEventListener(clickListener);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_order_comment_desc_img;
    }

    /**
     * Entries past the sixth stay in mInfos but are never bound or shown.
     */
    @Override
    public int getItemCount() {
        // mInfos must not be null. At most six images are shown: 8 items give 6, 4 give 4.
        int count = mInfos.size();
        return count >= 6 ? 6 : count;
    }

    /**
     * Changes only holders created after this call.
     */
    public void setOnItemEventListener(OrderCommentDescImgAdapterHolder.OnItemEventListener clickListener) {
        this.clickListener = clickListener;
    }
}
