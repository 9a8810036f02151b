/*
 * Loads the user's coupons for one shopId. The view takes a SelectCouponAdapter built from the
 * UserCouponJson result, so the caller converts the response in between.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.ui.adapter.SelectCouponAdapter;

import io.reactivex.Observable;

/**
 * User Coupon List
 */
public interface UserCouponListContract {
    interface UserCouponListView extends IView {
        void showUserCoupons(SelectCouponAdapter data);
    }

    interface UserCouponListModel extends IModel {
        Observable<UserCouponJson> loadUserCouponList(String shopId);
    }
}
