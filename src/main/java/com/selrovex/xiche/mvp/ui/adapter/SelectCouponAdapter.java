/*
 * Lists the user's coupons for picking one, each bound by a SelectCouponAdapterHolder, with
 * isUseSelected switched on.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.ui.viewHolder.SelectCouponAdapterHolder;

import java.util.List;

public class SelectCouponAdapter extends DefaultAdapter<UserCouponJson.DataBean> {

    public SelectCouponAdapter(List<UserCouponJson.DataBean> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<UserCouponJson.DataBean> getHolder(View view, int viewType) {
        return new SelectCouponAdapterHolder(view);
    }

    @Override
    protected boolean isUseSelected() {
        return true;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType maps to this one layout.
        return R.layout.list_item_coupon_select;
    }
}
