/*
 * The model loads user info, LiBao and coupon data as separate Observables. The view takes plain
 * ints for balance and LiBao count, so the caller reduces the loaded JSON to those numbers.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;

import io.reactivex.Observable;

/**
 * 用户中心
 */
public interface UserCenterContract {
    interface UserCenterView extends IView {
        void showUserInfo(UserInfoJson data);
        void showBalance(int balance);
        void showLiBaoCount(int count);
    }

    interface UserCenterModel extends IModel {
        Observable<UserInfoJson> loadUserInfo();
        Observable<UserLiBaoJson> loadUserLiBao();
        Observable<UserCouponJson> loadUserCoupon();
    }
}
