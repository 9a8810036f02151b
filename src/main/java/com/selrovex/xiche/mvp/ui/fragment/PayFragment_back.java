/*
 * Drives a checkout screen that makes sure an order exists, fetches payment parameters for WeChat
 * Pay or Alipay through the presenter, and launches the matching SDK. When serviceName is empty it
 * pays an ordinary order through payOrder and showPayment; otherwise it pays a VIP purchase
 * through payVip and showVipPayment. Alipay results come back through the fragment's handler as
 * message 1 and are reposted as a WxPayEvent, so both channels end in onWxPayEvent. Coupons are
 * picked in SelectCouponActivity under request code 11004 and applied with useCoupon.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.pay.AlipayResult;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.app.event.WxPayEvent;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.util.RxHelper;
import com.selrovex.xiche.mvp.contract.OrderContract;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.PaymentJson;
import com.selrovex.xiche.mvp.model.entity.UseCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.VIPPaymentJson;
import com.selrovex.xiche.mvp.model.entity.WxpayBean;
import com.selrovex.xiche.mvp.model.impl.CheckoutModel;
import com.selrovex.xiche.mvp.presenter.OrderPresenter;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;
import com.selrovex.xiche.mvp.ui.activity.PayResultActivity;
import com.selrovex.xiche.mvp.ui.activity.SelectCouponActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.activity.ShouCangActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the OrderView callbacks, so each presenter response lands in one of the show methods
 * below.
 */
public class PayFragment_back extends BaseFragment<OrderPresenter> implements OrderContract.OrderView {
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.cbWxPay)
    CheckBox cbWxPay;
    @BindView(R.id.cbAlPay)
    CheckBox cbAlPay;
    @BindView(R.id.rlCoupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tvSeller)
    TextView tvSeller;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvNotCoupon)
    TextView tvNotCoupon;

    /**
     * Pay-type arguments passed to payOrder, payVip and useCoupon. The checked box decides which
     * one is sent.
     */
    private String alipayType;
    private String wxpayType;
    /**
     * Created in initViews. startWxPay calls sendReq on it, so initViews must run before any
     * WeChat payment starts.
     */
    private IWXAPI wxApi;

    private String requestId;
    private String payTypeKey;
    private String payPriceKey;
    private String payAmountKey;
    /**
     * Comes from the arguments or from showCreateOrder. While it is empty in non-VIP mode,
     * lazyLoad and the pay button create an order instead of paying.
     */
    private String orderId;
    private String serviceName;
    private String totalPriceText;
    /**
     * Set by showPayment and handed to PayResultActivity after a successful payment.
     */
    private String orderSn;
    private String shopId;

    /**
     * Amount forwarded with every payOrder and useCoupon call.
     */
    private float payAmount;

    private UserCouponJson.DataBean selectedCoupon;
    /**
     * Cached payment responses. The pay button launches an SDK directly only once one of these is
     * present; otherwise it requests parameters and asks the user to wait.
     */
    private PaymentJson paymentJson;
    private VIPPaymentJson vipPaymentJson;

    /**
     * Copies the launch arguments into fields. A non-empty serviceName switches the whole screen
     * to VIP mode.
     */
    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        orderId = args.getString(PayActivity.EXTRA_ORDER_ID);
        requestId = args.getString(PayActivity.EXTRA_GOOD_ID);
        payAmountKey = args.getString(PayActivity.EXTRA_SELLER);
        payPriceKey = args.getString(PayActivity.EXTRA_SERVER);
        payTypeKey = args.getString(PayActivity.EXTRA_PRICE);
        serviceName = args.getString(PayActivity.EXTRA_VIP_TYPE);
        shopId = args.getString(PayActivity.EXTRA_VIP_GRADE);
        totalPriceText = args.getString(PayActivity.EXTRA_VIP_PRICE);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only what 1 is handled; startAliPay posts it with the map returned by payV2.
        switch (msg.what) {
            case 1:
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                Logger.d("支付宝支付回调：" + resultStatus + "_" + resultInfo);
                // "9000" 代表支付成功，统一转换为 0
                if (TextUtils.equals(resultStatus, "9000")) {
                    resultStatus = "0";
                }
                // parseInt needs a numeric status. A "9000" status becomes code 0; any other
                // status is posted as its own integer, and onWxPayEvent treats it as a failure.
                EventBus.getDefault().post(new WxPayEvent(Integer.parseInt(resultStatus), resultInfo));
                break;
        }
    }

    @Override
    public void initViews(View view, ViewGroup root, Bundle savedInstanceState) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        // Registers the same app id that createWXAPI received, so later sendReq calls in
        // startWxPay go out under it.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * Runs after createOrder succeeds. It stores the new id as a string and immediately requests
     * WeChat parameters, whichever box is checked.
     */
    @Override
    public void showCreateOrder(CreateOrderJson.OrderBean orderBean) {
        orderId = orderBean.getId() + "";
        if (!TextUtils.isEmpty(serviceName)) {
            presenter.payVip(shopId, wxpayType);//微信支付
        } else {
            requestWxPay();
        }
    }

    /**
     * Caching the response lets the next pay-button tap go straight to the SDK. In non-VIP mode
     * the labels are filled from the first goods item, so the order must contain at least one
     * item.
     */
    @Override
    public void showPayment(PaymentJson paymentJson) {
        orderSn = paymentJson.getOrder().getSn();
        this.paymentJson = paymentJson;
        paymentJson.getAlipay();
        if (TextUtils.isEmpty(serviceName)) {
            PaymentJson.OrderBean.GoodsBean goodsBean = paymentJson.getOrder().getGoods().get(0);
            String name = goodsBean.getProduct().getName();
            String shop_name = goodsBean.getShop_name();
            String product_price = goodsBean.getProduct_price();
            tvServer.setText(name);
            tvSeller.setText(shop_name);
            // The order total fills the pay-price label, while the item's product_price fills the
            // order-price label. For example, a total of 25.0f shows as "￥25.0".
            float orderPrice = paymentJson.getOrder().getTotal();
            tvPayPrice.setText("￥" + orderPrice);
            tvOrderPrice.setText("￥" + product_price);
        }
    }

    @Override
    public void showUseCoupon(UseCouponJson.OrderBean orderBean) {

    }

    @Override
    public void showVipPayment(VIPPaymentJson json) {
        vipPaymentJson = json;
    }

    /**
     * The coupon row accepts taps only when coupons are available, so openCouponList cannot run
     * without them.
     */
    @Override
    public void showPaymentResult(boolean hasCoupon, int couponCount) {
        tvNotCoupon.setText(hasCoupon ? getString(R.string.hasEnableCoupon) :
                getString(R.string.notCoupon));
        rlCoupon.setClickable(hasCoupon);
        rlCoupon.setEnabled(hasCoupon);
    }

    /**
     * payV2 blocks until the Alipay flow returns; passing true asks the SDK to show its loading
     * indicator. The result map goes back through the handler so that onHandleMessage converts it.
     */
    public void startAliPay(final String payInfo) {
        RxHelper.subscribeJust(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                Logger.d("调起信息：" + payInfo);
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }, rxErrorHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    public OrderPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Loads user info and the coupon count, which arrives in showPaymentResult. An order is
     * created here only in non-VIP mode when no orderId was passed. In VIP mode the labels come
     * from the arguments, and both price labels show the same totalPriceText.
     */
    @Override
    public void lazyLoad() {
        presenter.loadUserInfo();
        // 查询可用优惠券数量
        presenter.countAvailableCoupons("-1", "");
        // 创建订单
        if (TextUtils.isEmpty(serviceName) && TextUtils.isEmpty(orderId)) {
            presenter.createOrder(requestId, "0", "0");
        }
        if (!TextUtils.isEmpty(serviceName)) {
            tvSeller.setText(getString(R.string.app_name));
            tvServer.setText(serviceName);
            tvPayPrice.setText("￥" + totalPriceText);
            tvOrderPrice.setText("￥" + totalPriceText);
        }
    }

    /**
     * Acts only on an OK result for request 11004 once an order id exists. The returned Intent
     * must carry a coupon, because it is cast and dereferenced without a check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == 11004
                && orderId != null) {
            selectedCoupon =
                    (UserCouponJson.DataBean) data.getSerializableExtra(SelectCouponActivity.EXTRA_SELECTED_COUPON);
            String couponPrice = selectedCoupon.getType().getValue();
            // A coupon value of "5" is shown as "-5", which replaces the no-coupon text.
            tvCoupon.setText("-" + couponPrice);
            tvCoupon.setVisibility(View.VISIBLE);
            tvNotCoupon.setVisibility(View.GONE);
            // Applies the coupon using the channel from the checkbox state at this moment.
            presenter.useCoupon(orderId, selectedCoupon.getId() + "",
                    cbWxPay.isChecked() ? wxpayType : alipayType, payAmount);
        }
    }

    /**
     * Requires a login first. Then it either creates the missing order (showCreateOrder continues
     * with WeChat), or fetches missing parameters and returns so the user taps again, or launches
     * the SDK with cached data. If neither box is checked, nothing happens.
     */
    @OnClick(R.id.btnPay)
    public void onViewClicked() {
        if (!((App) app).checkLogin(this)) {
            LoginDXActivity.start(activity);
            return;
        }
        if (TextUtils.isEmpty(serviceName) && TextUtils.isEmpty(orderId)) {
            presenter.createOrder(requestId, "0", "0");
        } else {
            if (cbWxPay.isChecked()) {//微信支付
                // Either cache being non-null skips the fetch. Which cache is read afterwards is
                // chosen by serviceName.
                if (paymentJson == null && vipPaymentJson == null) {
                    if (!TextUtils.isEmpty(serviceName)) {
                        presenter.payVip(shopId, wxpayType);//微信支付
                    } else {
                        requestWxPay();
                    }
                    showMessage(getString(R.string.getPayInfo));
                    return;
                }
                if (TextUtils.isEmpty(serviceName)) {
                    startWxPay(paymentJson.getWxpay());
                } else {
                    startWxPay(vipPaymentJson.getWxpay());
                }
            } else if (cbAlPay.isChecked()) {//支付宝
                if (paymentJson == null && vipPaymentJson == null) {
                    if (!TextUtils.isEmpty(serviceName)) {
                        presenter.payVip(shopId, alipayType);//支付宝支付
                    } else {
                        requestAliPay();
                    }
                    showMessage(getString(R.string.getPayInfo));
                    return;
                }
                if (TextUtils.isEmpty(serviceName)) {
                    startAliPay(paymentJson.getAlipay());
                } else {
                    startAliPay(vipPaymentJson.getAlipay());
                }
            }
        }
    }

    /**
     * Tapping a payment box fetches fresh parameters for that channel, then sets both boxes so
     * that exactly one is checked.
     */
    @OnClick({R.id.cbWxPay, R.id.cbAlPay, R.id.rlCoupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbWxPay:
                if (!TextUtils.isEmpty(serviceName)) {
                    presenter.payVip(shopId, wxpayType);//微信支付
                } else {
                    requestWxPay();
                }
                // Forces the checked state after the click, so tapping an already checked box
                // leaves it checked.
                cbWxPay.setChecked(true);
                cbAlPay.setChecked(false);
                break;
            case R.id.cbAlPay:
                if (!TextUtils.isEmpty(serviceName)) {
                    presenter.payVip(shopId, alipayType);//支付宝支付
                } else {
                    requestAliPay();
                }
                cbWxPay.setChecked(false);
                cbAlPay.setChecked(true);
                break;
            case R.id.rlCoupon:
                openCouponList();
                break;
        }
    }

    /**
     * 调用微信支付接口
     *
     * @param data 结果中的wxpay，微信支付信息
     */
    private void startWxPay(WxpayBean data) {
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getMch_id();
        req.prepayId = data.getPrepay_id();
        req.packageValue = data.getPackages();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = data.getTimestamp() + "";
        req.sign = data.getSign();
        // The WeChat result does not come back here; this fragment sees it only as a WxPayEvent.
        wxApi.sendReq(req);
    }

    /**
     * Receives results from both channels on the main thread. On code 0 it closes ShopActivity and
     * ShouCangActivity, then opens the result page and switches to tab 1 for orders, or refreshes
     * coupons and switches to tab 3 for VIP. It finishes back to the root activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event.getCode() == 0) {// 支付成功
            AppManager appManager = app.getAppComponent().appManager();
            appManager.killActivity(ShopActivity.class);
            appManager.killActivity(ShouCangActivity.class);
            if (TextUtils.isEmpty(serviceName)) {
                // 进入支付成功页
                PayResultActivity.startPayResult(activity, orderSn, orderId);
                EventBus.getDefault().post(new TabSwitchEvent(1));
            } else {
                EventBus.getDefault().post(new CouponRefreshEvent());
                EventBus.getDefault().post(new TabSwitchEvent(3));
            }
            activity.finishToRoot();
        } else {
            // On failure it shows the code and the message joined by " - ".
            showMessage(event.getCode() + " - " + event.getMessage());
        }
    }

    /**
     * The response arrives in showPayment, which caches it for the next pay-button tap.
     */
    private void requestWxPay() {
        presenter.payOrder(orderId, wxpayType, payAmount);//微信支付
    }

    private void requestAliPay() {
        presenter.payOrder(orderId, alipayType, payAmount);//支付宝支付
    }

    private void openCouponList() {
        Intent intent = new Intent(activity, SelectCouponActivity.class);
        // 11004 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 11004);
    }

    /**
     * Passes this fragment as the view, which routes every presenter callback into the show
     * methods above.
     */
    public OrderPresenter buildPresenter() {
        CheckoutModel model = new CheckoutModel(app.getAppComponent().repositoryManager());
        return new OrderPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
