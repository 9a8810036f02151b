/*
 * Order model that hands each presenter request to one ApiService call and returns that call's
 * Observable unchanged. The API and user database services are both obtained once in the
 * constructor and kept for the model's lifetime. No state is shared between the methods, so any
 * order between coupon, order and payment calls is left to the caller.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.OrderContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.PaymentJson;
import com.selrovex.xiche.mvp.model.entity.UseCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.VIPPaymentJson;

import io.reactivex.Observable;

public class CheckoutModel extends BaseModel implements OrderContract.OrderModel {

    private ApiService api;

    private UserDBService userDb;

    /**
     * The repository manager is dereferenced right away, so it must be non-null when the model is
     * built.
     */
    public CheckoutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
        this.userDb = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<UserCouponJson> loadUserCoupons(String encryptedToken) {
        return api.getShopUserCoupons(encryptedToken);
    }

    @Override
    public Observable<CreateOrderJson> applyCoupon(String encryptedToken, int orderId) {
        // The int order id is sent as its decimal text through String.valueOf, so 42 becomes "42".
        return api.createOrder(encryptedToken, String.valueOf(orderId));
    }

    @Override
    public Observable<UseCouponJson> useCoupon(String encryptedToken, String code) {
        return api.useCoupon(encryptedToken, code);
    }

    @Override
    public Observable<PaymentJson> pay(String encryptedToken, String payType, int orderId) {
        // orderId is converted in the same way as in applyCoupon, while payType is passed through
        // as given.
        return api.payOrder(encryptedToken, payType, String.valueOf(orderId));
    }

    @Override
    public Observable<UserInfoJson> loadUserInfo() {
        return api.getUserProfile();
    }

    @Override
    public Observable<CreateOrderJson> createOrder(String goodsId) {
        // goodsId is already a String here, so it goes through with no conversion.
        return api.createOrderByGoods(goodsId);
    }

    @Override
    public Observable<PaymentJson> payWithCoupon(String orderId, String couponId) {
        return api.payOrderByCode(orderId, couponId);
    }

    @Override
    public Observable<VIPPaymentJson> payVip(String orderId, String payType) {
        // The arguments keep their order, orderId first and then payType.
        return api.payVip(orderId, payType);
    }
}
