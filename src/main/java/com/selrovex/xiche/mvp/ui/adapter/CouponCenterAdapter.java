/*
 * Lists coupon-center entries. Each row holder is created with whatever CouponClickListener the
 * adapter holds at that moment, and all rows share one layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.ui.viewHolder.CouponCenterAdapterHolder;

import java.util.List;

/**
 * @Description: 优惠券中心
 */
public class CouponCenterAdapter extends DefaultAdapter<CouponCenterJson.DataBean> {

    public CouponCenterAdapter(List<CouponCenterJson.DataBean> mData) {
        super(mData);
    }

    /**
     * Handed to each holder in getHolder, so it must be set before holders exist; earlier
     * holders keep the old, possibly null, listener.
     */
    public CouponCenterAdapterHolder.CouponClickListener clickListener;

    @Override
    public BaseHolder<CouponCenterJson.DataBean> getHolder(View view, int viewType) {
        // A new holder comes from each call and keeps the listener passed in here; later changes
        // to clickListener do not reach it.
        CouponCenterAdapterHolder holder = new CouponCenterAdapterHolder(view);
        holder.setListener(clickListener);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_coupon_center;
    }

    /**
     * This setter and a direct write to the public field change the same field.
     */
    public void setClickListener(CouponCenterAdapterHolder.CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
