/*
 * Runs the payment flow around a goods order. createOrder asks the server for an order, and
 * preparedPay or preparedVIPPay fetch prepayment data for an order or for a VIP grade.
 * getUserCouponList counts the coupons the order price qualifies for, and useCoupon applies one
 * coupon and then repeats the prepayment. Methods that take required strings check them first and
 * stop with a string-resource message if one is empty; each then hands its work to a base-class
 * helper. Every method except useCoupon sends its request only if App.checkLogin accepts the view.
 * Responses are cast to their JSON type: success goes to a matching view callback, and failure
 * goes to showMessage as "code,description".
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.app.utils.DeviceIdHelper;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.PayContract;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.PaymentJson;
import com.selrovex.xiche.mvp.model.entity.UseCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.VIPPaymentJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付实现类
 */
public class PayPresenter extends BasePresenter<PayContract.Model, PayContract.View> {


    public PayPresenter(PayContract.Model model, PayContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 创建订单
     */
    public void createOrder(final String goods_id) {
        // An empty goods id is reported from a string resource and no order request is made.
        if (TextUtils.isEmpty(goods_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyGoods_id));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    // The order request is sent only when checkLogin returns true.
                    if (((App) mApplication).checkLogin(mRootView)) {
                        DeviceIdHelper deviceUuidFactory = new DeviceIdHelper(mApplication);
                        UUID deviceUuid = deviceUuidFactory.getDeviceUuid();
                        Observable<CreateOrderJson> observable =
                                mModel.createOrder(goods_id);
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object baseJson) throws Exception {
                                CreateOrderJson baseJson2 = (CreateOrderJson) baseJson;
                                if (baseJson2.isRequestSuccess()) {

                                    // On success, an OrderCreatedEvent is posted through EventBus
                                    // first, and then the new order is passed to the view through
                                    // createOrderFinsh.
                                    CreateOrderJson.OrderBean order = baseJson2.getOrder();

                                    //订单添加完成，通知MVP刷新订单
                                    EventBus.getDefault().post(new OrderCreatedEvent());

                                    //设置预支付订单号，添加成功了
                                    mRootView.createOrderFinsh(order);

                                } else {
                                    int error_code = baseJson2.getError_code();
                                    String error_desc = baseJson2.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };
                        // Creating an order goes through the loading-dialog network helper.
                        processNetFunWithLodingOnMain(observable, consumer);
                    }
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // If checkLogin does not pass, no request is sent and this method gives the view
                // nothing.
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<UserInfoJson> observable =
                            mModel.getUserInfo();
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object baseJson) throws Exception {
                            UserInfoJson baseJson2 = (UserInfoJson) baseJson;
                            // Only failure is handled here; a successful response is not passed on
                            // to the view by this presenter.
                            if (!baseJson2.isRequestSuccess()) {
                                int error_code = baseJson2.getError_code();
                                String error_desc = baseJson2.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    // This uses the plain network helper rather than the loading-dialog one used
                    // by the order and payment calls.
                    processNetFunOnMain(observable, consumer);
                }
            }
        });
    }

    /**
     * 预支付事件
     *
     * @param order_id 订单号
     * @param pay_code 支付类型
     */
    public void preparedPay(final String order_id, final String pay_code) {
        // order_id is checked before pay_code; if either is empty, the call stops with that
        // field's own message.
        if (TextUtils.isEmpty(order_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyOrderId));
        } else if (TextUtils.isEmpty(pay_code)) {
            mRootView.showMessage(mApplication.getString(R.string.emptypay_code));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    if (((App) mApplication).checkLogin(mRootView)) {
                        Observable<PaymentJson> observable =
                                mModel.preparedPay(order_id, pay_code);
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object baseJson) throws Exception {
                                PaymentJson baseJson2 = (PaymentJson) baseJson;
                                // Success passes the whole PaymentJson to prepayFinsh; failure
                                // shows the server's code and description.
                                if (baseJson2.isRequestSuccess()) {

                                    //通知MVP
                                    mRootView.prepayFinsh(baseJson2);

                                } else {
                                    int error_code = baseJson2.getError_code();
                                    String error_desc = baseJson2.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };
                        // Prepayment requests go through the loading-dialog helper, both when
                        // called directly and when useCoupon calls again.
                        processNetFunWithLodingOnMain(observable, consumer);
                    }
                }
            });
        }
    }

    /**
     * 购买VIP特惠
     *
     * @param grade    VIP等级
     * @param pay_code 支付类型
     */
    public void preparedVIPPay(final String grade, final String pay_code) {
        // Follows the same steps as preparedPay, but keyed by VIP grade instead of an order id,
        // and the result goes to prepayVIPFinsh.
        if (TextUtils.isEmpty(grade)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyVIPGrade));
        } else if (TextUtils.isEmpty(pay_code)) {
            mRootView.showMessage(mApplication.getString(R.string.emptypay_code));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    if (((App) mApplication).checkLogin(mRootView)) {
                        Observable<VIPPaymentJson> observable =
                                mModel.preparedVIPPay(grade, pay_code);
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object baseJson) throws Exception {
                                VIPPaymentJson baseJson2 = (VIPPaymentJson) baseJson;
                                if (baseJson2.isRequestSuccess()) {

                                    //购买成功，通知MVP
                                    mRootView.prepayVIPFinsh(baseJson2);
                                } else {
                                    int error_code = baseJson2.getError_code();
                                    String error_desc = baseJson2.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };
                        processNetFunWithLodingOnMain(observable, consumer);
                    }
                }
            });
        }
    }

    /**
     * 获取优惠券列表
     */
    public void getUserCouponList(final String orderPrice) {
        // Unlike the other methods, this one starts through processFun rather than
        // processFunOnMain; the request itself still goes through processNetFunOnMain.
        processFun(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<UserCouponJson> observable =
                            mModel.getUserCouponList();
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object baseJson) throws Exception {
                            UserCouponJson baseJson2 = (UserCouponJson) baseJson;
                            if (baseJson2.isRequestSuccess()) {
                                List<UserCouponJson.DataBean> data = baseJson2.getData();
                                // A missing or empty coupon list gives setCouponEnable(false, -1),
                                // which is distinct from (false, 0), meaning coupons exist but
                                // none qualify.
                                if (data != null && data.size() > 0) {
                                    int enableCounpon = 0;
                                    // orderPrice must be numeric text, otherwise Float.parseFloat
                                    // throws NumberFormatException; it is parsed once for each
                                    // response.
                                    float usePrice = Float.parseFloat(orderPrice);
                                    for (UserCouponJson.DataBean datum : data) {
                                        // A coupon counts when it has a type, that type's
                                        // condition is non-empty, the order price reaches the
                                        // condition, and use_time is zero or less. For example,
                                        // with a price of "50", conditions "30" and "80" and no
                                        // use time, only the first coupon counts, giving
                                        // setCouponEnable(true, 1).
                                        if (datum.getType() != null &&
                                                !TextUtils.isEmpty(datum.getType().getCondition()) &&
                                                usePrice >= Float.parseFloat(datum.getType().getCondition()) &&
                                                datum.getUse_time() <= 0) {
                                            enableCounpon++;
                                        }
                                    }
                                    // The flag is true only for a count of one or more, and the
                                    // count itself is passed along so the view can show it.
                                    mRootView.setCouponEnable(enableCounpon > 0, enableCounpon);
                                } else {
                                    mRootView.setCouponEnable(false, -1);
                                }
                            } else {
                                int error_code = baseJson2.getError_code();
                                String error_desc = baseJson2.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    // The coupon request also goes through the plain network helper, with no
                    // loading dialog.
                    processNetFunOnMain(observable, consumer);
                }
            }
        });
    }

    /**
     * 使用优惠券
     *
     * @param order_id 订单号
     * @param bonus_id 优惠券Id
     */
    public void useCoupon(final String order_id
            , final String bonus_id, final String pay_code) {
        // bonus_id is checked here but pay_code is not; an empty pay_code is caught later by
        // preparedPay, which shows its own message.
        if (TextUtils.isEmpty(order_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyOrderId));
        } else if (TextUtils.isEmpty(bonus_id)) {
            mRootView.showMessage(mApplication.getString(R.string.empty_bonus_id));
        } else {
            // Starts through processFunOnMainWithLoding and sends the request without a checkLogin
            // step.
            processFunOnMainWithLoding(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    Observable<UseCouponJson> observable =
                            mModel.usesCoupon(order_id, bonus_id);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object baseJson) throws Exception {
                            UseCouponJson baseJson2 = (UseCouponJson) baseJson;
                            // After the view receives the updated order through useCouponFish,
                            // preparedPay runs again with the same order_id and pay_code,
                            // repeating its validation, login check and request.
                            if (baseJson2.isRequestSuccess()) {

                                //优惠券使用完成
                                mRootView.useCouponFish(baseJson2.getOrder());

                                //再次获取预支付，状态
                                preparedPay(order_id, pay_code);

                            } else {
                                // On failure the coupon is not applied, preparedPay is not called,
                                // and the view shows the server's code and description.
                                int error_code = baseJson2.getError_code();
                                String error_desc = baseJson2.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    processNetFunWithLodingOnMain(observable, consumer);
                }
            });
        }
    }
}
