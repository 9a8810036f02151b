/*
 * The model loads UserCouponJson with no arguments. The view takes a prebuilt UserCouponAdapter,
 * so the caller converts the response before display.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.ui.adapter.UserCouponAdapter;

import io.reactivex.Observable;

/**
 * 个人优惠券
 */
public interface UserCouponContract {
    interface UserCouponView extends IView {
        void showCoupon(UserCouponAdapter data);
    }

    interface UserCouponModel extends IModel {
        Observable<UserCouponJson> loadUserCoupon();
    }
}
