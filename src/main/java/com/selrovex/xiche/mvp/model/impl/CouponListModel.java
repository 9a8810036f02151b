/*
 * Coupon list model with a single read. The token string goes unchanged to getShopUserCoupons, and
 * the resulting Observable is returned.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserCouponListContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;

import io.reactivex.Observable;

public class CouponListModel extends BaseModel implements UserCouponListContract.UserCouponListModel {

    private ApiService api;

    private UserDBService userDb;

    public CouponListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
        this.userDb = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<UserCouponJson> loadUserCouponList(String encryptedToken) {
        // This is the same endpoint that CheckoutModel.loadUserCoupons calls, so both screens get
        // the same UserCouponJson shape.
        return api.getShopUserCoupons(encryptedToken);
    }
}
