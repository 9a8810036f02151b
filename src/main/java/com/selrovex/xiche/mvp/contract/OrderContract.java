/*
 * Declares both sides of checkout. The model loads user info, creates an order for a shop, applies
 * coupons and pays, each through an Observable. The view receives the created order, the coupon
 * result, the payment and VIP payment responses, and finally a success flag with an amount.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.PaymentJson;
import com.selrovex.xiche.mvp.model.entity.UseCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.VIPPaymentJson;

import io.reactivex.Observable;

public interface OrderContract {
    interface OrderView extends IView {
        /**
         * This takes and shows only the nested OrderBean, so the caller unwraps CreateOrderJson
         * first.
         */
        void showCreateOrder(CreateOrderJson.OrderBean data);
        void showUseCoupon(UseCouponJson.OrderBean data);
        void showPayment(PaymentJson data);
        void showVipPayment(VIPPaymentJson data);
        void showPaymentResult(boolean success, int amount);
    }

    interface OrderModel extends IModel {
        Observable<UserInfoJson> loadUserInfo();
        Observable<CreateOrderJson> createOrder(String shop_id);
        Observable<UseCouponJson> useCoupon(String order_sn, String coupon_code);
        Observable<PaymentJson> pay(String order_sn, String pay_sn, int is_app_pay);
        Observable<UserCouponJson> loadUserCoupons(String shopId);
        /**
         * Unlike its siblings, this returns a raw Observable, so callers must cast the emitted
         * item themselves.
         */
        Observable applyCoupon(String couponId, int max_total);
        Observable<PaymentJson> payWithCoupon(String orderSn, String couponSn);
        /**
         * Unlike pay, this takes a caller-given URL alongside the order_sn.
         */
        Observable<VIPPaymentJson> payVip(String url, String order_sn);
    }
}
