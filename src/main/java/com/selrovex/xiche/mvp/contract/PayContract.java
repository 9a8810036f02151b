/*
 * Defines the payment flow. The model creates an order for a shop, lists the user's coupons and
 * info, applies a coupon, and then prepares payment for either a normal or a VIP order. The view
 * has a callback for coupon use, for order creation, for prepay and for VIP prepay, plus one that
 * sets coupon availability with a count.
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

public interface PayContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * Receives the OrderBean nested in the UseCouponJson that usesCoupon emits.
         */
        void useCouponFish(UseCouponJson.OrderBean result);

        void createOrderFinsh(CreateOrderJson.OrderBean mOrderBean);

        void prepayFinsh(PaymentJson result);

        void prepayVIPFinsh(VIPPaymentJson result);

        void setCouponEnable(boolean isOpen, int number);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<CreateOrderJson> createOrder(String shopId);

        Observable<UserCouponJson> getUserCouponList();

        Observable<UserInfoJson> getUserInfo();

        /**
         * Takes code and id together and emits the UseCouponJson whose OrderBean reaches
         * useCouponFish.
         */
        Observable<UseCouponJson> usesCoupon(String code, String id);

        Observable<PaymentJson> preparedPay(String id, String payMode);

        /**
         * Takes the same two arguments as preparedPay but emits VIPPaymentJson, which matches
         * prepayVIPFinsh.
         */
        Observable<VIPPaymentJson> preparedVIPPay(String orderId, String payMode);
    }
}
