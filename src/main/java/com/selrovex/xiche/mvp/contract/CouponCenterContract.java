/*
 * The model loads the coupons for one shop_id and claims a single coupon by id. The view only
 * receives a prebuilt CouponCenterAdapter, so the caller turns CouponCenterJson into that adapter.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.ui.adapter.CouponCenterAdapter;

import io.reactivex.Observable;

/**
 * 店铺优惠券
 */
public interface CouponCenterContract {
    interface CouponCenterView extends IView {
        void showCouponCenter(CouponCenterAdapter data);
    }

    interface CouponCenterModel extends IModel {
        Observable<CouponCenterJson> loadCouponCenter(String shop_id);
        Observable<BaseJson> claimCoupon(String id);
    }
}
