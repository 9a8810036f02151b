package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.utils.DeviceIdHelper;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.OrderContract;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.PaymentJson;
import com.selrovex.xiche.mvp.model.entity.UseCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.VIPPaymentJson;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Handles the VIP purchase, order creation, coupon use, payment and coupon counting. Every server
 * failure reaches the view as "code,description".
 */
public class OrderPresenter extends BasePresenter<OrderContract.OrderModel, OrderContract.OrderView> {
    public OrderPresenter(OrderContract.OrderModel model, OrderContract.OrderView rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 购买会员
     *
     * @param vipGrade
     * @param payCode
     */
    public void payVip(final String vipGrade, final String payCode) {
        // Grade is checked before pay code, so only one prompt shows. The request starts only when
        // both are non-empty.
        if (TextUtils.isEmpty(vipGrade)) {
            mView.showMessage(mApplication.getString(R.string.emptyVIPGrade));
        } else if (TextUtils.isEmpty(payCode)) {
            mView.showMessage(mApplication.getString(R.string.emptypay_code));
        } else {
            execute(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer o) throws Exception {
                    // When checkLogin fails the request is skipped entirely.
                    if (!((App) mApplication).checkLogin(mView))
                        return;

                    Observable<VIPPaymentJson> o1 = mModel.payVip(vipGrade, payCode);
                    Consumer consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            VIPPaymentJson vipOrderJson = (VIPPaymentJson) o;
                            if (vipOrderJson.isRequestSuccess()) {
                                mView.showVipPayment(vipOrderJson);
                            } else {
                                int errorCode = vipOrderJson.getError_code();
                                String msg = vipOrderJson.getError_desc();
                                mView.showMessage(errorCode + "," + msg);
                            }
                        }
                    };
                    subscribeWithLoading(o1, consumer);
                }
            });
        }
    }

    /**
     * 支付订单
     *
     * @param orderId 订单号
     * @param payCode 支付方式
     * @param money   订单金额，大于0时按普通方式支付
     */
    public void payOrder(final String orderId, final String payCode, final float money) {
        // Order id is checked before pay code. Either one being empty stops the payment before any
        // login check.
        if (TextUtils.isEmpty(orderId)) {
            mView.showMessage(mApplication.getString(R.string.emptyOrderId));
        } else if (TextUtils.isEmpty(payCode)) {
            mView.showMessage(mApplication.getString(R.string.emptypay_code));
        } else {
            execute(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer o) throws Exception {
                    if (!((App) mApplication).checkLogin(mView))
                        return;

                    Observable<PaymentJson> o1 = null;
                    // Any positive amount goes through pay with 1. Zero or a negative amount, e.g.
                    // 0.0, goes through payWithCoupon instead.
                    if (money > 0)
                        o1 = mModel.pay(orderId, payCode, 1);
                    else
                        o1 = mModel.payWithCoupon(orderId, payCode);

                    Consumer consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            PaymentJson orderInfoJson = (PaymentJson) o;
                            if (orderInfoJson.isRequestSuccess()) {
                                mView.showPayment(orderInfoJson);
                            } else {
                                int errorCode = orderInfoJson.getError_code();
                                String msg = orderInfoJson.getError_desc();
                                mView.showMessage(errorCode + "," + msg);
                            }
                        }
                    };
                    subscribeWithLoading(o1, consumer);
                }
            });
        }
    }

    /**
     * 创建订单
     *
     * @param goodsId
     * @param couponValue 优惠红包金额
     * @param couponCount 优惠红包个数
     */
    public void createOrder(final String goodsId, final String couponValue, final String couponCount) {
        // Only goodsId is required, and the coupon fields may be empty.
        if (TextUtils.isEmpty(goodsId)) {
            mView.showMessage(mApplication.getString(R.string.emptyGoods_id));
        } else {
            execute(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer o) throws Exception {
                    if (!((App) mApplication).checkLogin(mView))
                        return;

                    DeviceIdHelper deviceIdHelper = new DeviceIdHelper(mApplication);
                    deviceIdHelper.getDeviceId();

                    Observable o1 = null;
                    // Ordering through applyCoupon needs both coupon fields non-empty, parsable as
                    // integers, and above zero. E.g. "5" and "2" use it, while "5" and "0" fall
                    // back to createOrder. Integer.parseInt throws on text such as "5.0".
                    if (!TextUtils.isEmpty(couponValue) && !TextUtils.isEmpty(couponCount)) {
                        //优惠券金额和个数都大于0，使用优惠券下单
                        int cValue = Integer.parseInt(couponValue);
                        int cCount = Integer.parseInt(couponCount);
                        if (cValue > 0 && cCount > 0) {
                            o1 = mModel.applyCoupon(goodsId, 1);    //优惠券下单
                        } else {
                            o1 = mModel.createOrder(goodsId);
                        }
                    } else {
                        o1 = mModel.createOrder(goodsId);
                    }

                    Consumer consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            CreateOrderJson createOrderJson = (CreateOrderJson) o;
                            if (createOrderJson.isRequestSuccess()) {
                                // The top-level rise_money_order_id is copied onto the order bean
                                // before the view receives it, so the view can read it from the
                                // bean alone.
                                CreateOrderJson.OrderBean orderBean = createOrderJson.getOrder();
                                orderBean.setRise_money_order_id(createOrderJson.getRise_money_order_id());
                                // The event is posted before the view shows the order.
                                EventBus.getDefault().post(new OrderCreatedEvent());
                                mView.showCreateOrder(orderBean);
                            } else {
                                int errorCode = createOrderJson.getError_code();
                                String msg = createOrderJson.getError_desc();
                                mView.showMessage(errorCode + "," + msg);
                            }
                        }
                    };
                    subscribeWithLoading(o1, consumer);
                }
            });
        }
    }

    /**
     * 使用优惠券
     *
     * @param orderId
     * @param couponId
     */
    public void useCoupon(final String orderId, final String couponId, final String payCode, final float money) {
        if (TextUtils.isEmpty(orderId)) {
            mView.showMessage(mApplication.getString(R.string.emptyOrderId));
        } else if (TextUtils.isEmpty(couponId)) {
            mView.showMessage(mApplication.getString(R.string.empty_bonus_id));
        } else {
            // Unlike the other actions, this path makes no checkLogin call before its request.
            executeDirect(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer o) throws Exception {
                    Observable<UseCouponJson> o1 = mModel.useCoupon(orderId, couponId);
                    Consumer consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            UseCouponJson useCouponJson = (UseCouponJson) o;
                            if (useCouponJson.isRequestSuccess()) {
                                // On success the updated order is shown first, and then payOrder
                                // starts with the same order id, pay code and amount. payOrder
                                // repeats its own empty checks and login check, and opens its own
                                // loading subscription.
                                mView.showCreateOrder(useCouponJson.getOrder());
                                //使用成功，然后支付
                                payOrder(orderId, payCode, money);
                            } else {
                                int errorCode = useCouponJson.getError_code();
                                String msg = useCouponJson.getError_desc();
                                mView.showMessage(errorCode + "," + msg);
                            }
                        }
                    };
                    subscribeWithLoading(o1, consumer);
                }
            });
        }
    }

    /**
     * 计算可用的红包个数
     *
     * @param amount
     */
    public void countAvailableCoupons(final String amount, final String userId) {
        // Runs through executeAuthorized and still checks login before loading coupons for the
        // given userId.
        executeAuthorized(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (!((App) mApplication).checkLogin(mView))
                    return;

                Observable<UserCouponJson> o1 = mModel.loadUserCoupons(userId);
                Consumer consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        UserCouponJson userCouponJson = (UserCouponJson) o;
                        if (userCouponJson.isRequestSuccess()) {
                            List<UserCouponJson.DataBean> dataList = userCouponJson.getData();
                            // The view gets (false, -1) when there are no coupons, (false, 0) when
                            // coupons exist but none qualify, and (true, n) for n usable coupons.
                            if (dataList != null && dataList.size() > 0) {
                                //有优惠券信息，判断是否满足使用条件
                                float fAmount = Float.parseFloat(amount);
                                int count = 0;
                                for (UserCouponJson.DataBean bean : dataList) {
                                    // A coupon counts only if it has a type with a non-empty
                                    // condition, the amount is at least that condition, and
                                    // use_time is 0 or less. E.g. amount "50" with unused coupons
                                    // at "30" and "100" gives a count of 1.
                                    if (bean.getType() != null && !TextUtils.isEmpty(bean.getType().getCondition())) {
                                        //判断使用条件，订单金额要大于等于优惠券门槛金额
                                        if (fAmount >= Float.parseFloat(bean.getType().getCondition())) {
                                            //判断使用时间，未使用状况
                                            if (bean.getUse_time() <= 0)
                                                count++;
                                        }
                                    }
                                }

                                mView.showPaymentResult(count > 0 ? true : false, count);
                            } else {
                                //没有优惠券
                                mView.showPaymentResult(false, -1);
                            }
                        } else {
                            int errorCode = userCouponJson.getError_code();
                            String msg = userCouponJson.getError_desc();
                            mView.showMessage(errorCode + "," + msg);
                        }
                    }
                };
                // Plain subscribe, with neither the loading nor the silent variant.
                subscribe(o1, consumer);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        execute(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                if (!((App) mApplication).checkLogin(mView))
                    return;

                Observable<UserInfoJson> o1 = mModel.loadUserInfo();
                Consumer consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // A successful response is not used here, and only a failure reaches the
                        // view.
                        UserInfoJson userInfoJson = (UserInfoJson) o;
                        if (userInfoJson.isRequestSuccess()) {
                            //do nothing
                        } else {
                            int errorCode = userInfoJson.getError_code();
                            String msg = userInfoJson.getError_desc();
                            mView.showMessage(errorCode + "," + msg);
                        }
                    }
                };
                subscribe(o1, consumer);
            }
        });
    }

}
