/*
 * Lists the user's coupons as UserCouponJson.DataBean items in list_item_user_coupon rows. Each
 * row is bound by a UserCouponAdapterHolder that gets the adapter's click listener.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.ui.viewHolder.UserCouponAdapterHolder;

import java.util.List;

/**
 * {用户优惠券列表}
 */

public class UserCouponAdapter extends DefaultAdapter<UserCouponJson.DataBean> {
    /**
     * Can be set directly or through setOnButtonClickListener. Either way, it is passed only to
     * holders created afterwards.
     */
    public UserCouponAdapterHolder.UserCouponClickListener listener;

    public UserCouponAdapter(List<UserCouponJson.DataBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<UserCouponJson.DataBean> getHolder(View logic, int viewType) {
        UserCouponAdapterHolder holder = new UserCouponAdapterHolder(logic);
        holder.setClickListener(listener);
        return holder;
    }
    public void setOnButtonClickListener(UserCouponAdapterHolder.UserCouponClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_user_coupon;
    }
}
