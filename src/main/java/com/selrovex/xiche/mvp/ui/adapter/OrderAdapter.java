/*
 * Lists orders, giving each row holder the button listener held when that holder is created. Rows
 * share one layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.ui.viewHolder.OrderAdapterHolder;

import java.util.List;

public class OrderAdapter extends DefaultAdapter<OrderListJson.OrdersBean> {
    /**
     * Starts as null, so holders made before setOnButtonClickListener is called get a null
     * listener.
     */
    private OrderAdapterHolder.OnButtonClickListener clickListener=null;

    public OrderAdapter(List<OrderListJson.OrdersBean> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<OrderListJson.OrdersBean> getHolder(View view, int viewType) {
        OrderAdapterHolder holder = new OrderAdapterHolder(view);
        // The listener is copied into the holder, so replacing it later does not update existing
        // rows.
        holder.setOnButtonClickListener(clickListener);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_order;
    }

    /**
     * Takes effect only for holders created after this call.
     */
    public void setOnButtonClickListener(OrderAdapterHolder.OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
