/*
 * Runs checkout for either a membership fee or a service order, and which one depends on whether
 * the membership-type argument is present. Arguments are copied into fields by initArguments, and
 * initViews then sets up the company-quota, coupon and top-up controls. lazyLoad fills in the
 * labels and starts the coupon count query. Pressing pay either creates the order, with
 * showCreateOrder receiving it, or pays an existing one through payCreatedOrder; both paths end in
 * company-quota settlement (payBySn), useCoupon or payOrder. showPayment and showVipPayment then
 * launch Alipay or WeChat Pay, and both channels report success as a WxPayEvent with code 0, which
 * onWxPayEvent handles.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.pay.AlipayResult;
import com.selrovex.xiche.app.utils.DecimalUtils;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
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
import com.selrovex.xiche.mvp.ui.popupWin.RisePayPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式
 */

public class PayFragment extends BaseFragment<OrderPresenter> implements OrderContract.OrderView {

    /**
     * These views are assigned by PayFragment_ViewBinding; the pay button, the three checkboxes
     * and the coupon row forward their clicks to onViewClicked.
     */
    @BindView(R.id.btnPay)      Button btnPay;
    @BindView(R.id.tvSeller)    TextView tvSeller;
    @BindView(R.id.tvServer)    TextView tvServer;
    @BindView(R.id.tvOrderPrice)    TextView tvOrderPrice;
    @BindView(R.id.tvPayPrice)  TextView tvPayPrice;
    @BindView(R.id.cbWxPay)     CheckBox cbWxPay;
    @BindView(R.id.cbAlPay)     CheckBox cbAlPay;
    @BindView(R.id.cbCompanyPay)    CheckBox cbCompanyPay;
    @BindView(R.id.llCompanyPay)    LinearLayout llCompanyPay;
    @BindView(R.id.tvNotCompanyPay) TextView tvNotCompanyPay;
    @BindView(R.id.tvCoupon)        TextView tvCoupon;//选择的优惠券折扣
    @BindView(R.id.tvNotCoupon)     TextView tvNotCoupon;//选择优惠券提示文字
    @BindView(R.id.rlCoupon)        RelativeLayout rlCoupon;//优惠券选择
    @BindView(R.id.tvNotWxPay)      TextView tvNotWxPay;
    @BindView(R.id.tvNotAlPay)      TextView tvNotAlPay;

    /**
     * Stays null or empty until an order exists; showCreateOrder sets it, and from then on the pay
     * button goes to payCreatedOrder instead of creating another order.
     */
    private String orderId;//订单id
    private String productId;//服务id
    /**
     * Filled from the EXTRA_SHOP_ID key and passed with orderPrice to the coupon count query and
     * to the coupon selector.
     */
    private String orderType;

    private String sellerName;
    private String serverName;
    private String orderPrice;//原价
    private String payPrice;//支付金额
    /**
     * An empty value or "0" hides the company-pay row; otherwise it is sent to createOrder when
     * company pay is checked.
     */
    private String companyPayLimit;
    /**
     * Parsed with Integer.parseInt, so it must be empty or an integer string; a value above 0
     * preselects company pay and locks the coupon row.
     */
    private String couponCount;
    private String originalPrice;
    private String orderSn;
    /**
     * Set from the coupon selector result and cleared in showUseCoupon, so the same coupon is not
     * deducted twice.
     */
    private UserCouponJson.DataBean selectedCoupon;//选择的优惠券

    /**
     * Payment type strings sent to the presenter; WeChat is used only when its checkbox is
     * checked, and Alipay in every other case.
     */
    private String alipayType = "alipay.app";
    private String wxpayType = "wxpay.app";
    /**
     * A non-empty value selects the membership flow everywhere in this class; it is empty or null
     * for order checkout.
     */
    private String shopName;
    private String couponDiscount;
    private String payOrderId;
    private String servicePrice;
    /**
     * Face value of a coupon that has been chosen but not yet applied; showUseCoupon moves it into
     * couponDiscount and resets it to "".
     */
    private String pendingCouponDiscount = "";
    private IWXAPI wxApi;
    /**
     * Extra amount still owed after company-quota payment; 0 means payBySn settles without the
     * top-up popup, and several branches force it to 0 once company pay is ruled out.
     */
    private float riseMoney;
    /**
     * Order id used for the top-up payment; if it is non-empty when the views are built, WeChat
     * and Alipay are hidden from the start.
     */
    private String riseMoneyOrderId;
    private String companyPaySn;


    /**
     * 会员支付信息
     */
    public static Fragment newInstance(String vipType, String price, String vip) {
        // Sets only the membership keys, so every order field read in initArguments comes back
        // null and shopName drives the membership flow.
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PayActivity.EXTRA_VIP_TYPE, vipType);
        bundle.putString(PayActivity.EXTRA_VIP_GRADE, vip);
        bundle.putString(PayActivity.EXTRA_VIP_PRICE, price);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 新建订单支付信息
     * @param orderId
     * @param productId
     * @param sellerName
     * @param serverName
     * @param orderPrice
     * @param payPrice
     * @return
     */
    public static PayFragment newOrderInstance(String orderId, String productId, String sellerName,
                                               String serverName, String orderPrice, String payPrice,
                                               String orderType, String companyLimit, String couponCount,
                                               float riseMoney,  String riseMoneyOrderId) {
        // Each value is stored under the key that initArguments reads it back from: orderType
        // under EXTRA_SHOP_ID, companyLimit under EXTRA_COMPANY_ID and couponCount under
        // EXTRA_COMPANY_PAY_COUNT.
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PayActivity.EXTRA_ORDER_ID, orderId);
        bundle.putString(PayActivity.EXTRA_GOOD_ID, productId);
        bundle.putString(PayActivity.EXTRA_SELLER, sellerName);
        bundle.putString(PayActivity.EXTRA_SERVER, serverName);
        bundle.putString(PayActivity.EXTRA_PRICE, orderPrice);
        bundle.putString(PayActivity.EXTRA_PAY_PRICE, payPrice);
        bundle.putString(PayActivity.EXTRA_SHOP_ID, orderType);
        bundle.putString(PayActivity.EXTRA_COMPANY_ID, companyLimit);
        bundle.putString(PayActivity.EXTRA_COMPANY_PAY_COUNT, couponCount);
        bundle.putFloat(PayActivity.EXTRA_RISE_MONEY, riseMoney);
        bundle.putString(PayActivity.EXTRA_RISE_MONEY_ORDER_ID, riseMoneyOrderId);


        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    public OrderPresenter createPresenter() {
        // Delegates to buildPresenter, which wires the checkout model to this view.
        return buildPresenter();
    }

    @Override
    public void initArguments(Bundle bundle) {
        // Both factories' keys are read, and whichever factory was not used leaves its fields
        // null; riseMoney falls back to 0 when absent.
        super.initArguments(bundle);
        orderId = bundle.getString(PayActivity.EXTRA_ORDER_ID);
        productId = bundle.getString(PayActivity.EXTRA_GOOD_ID);
        orderType = bundle.getString(PayActivity.EXTRA_SHOP_ID);
        sellerName = bundle.getString(PayActivity.EXTRA_SELLER);
        serverName = bundle.getString(PayActivity.EXTRA_SERVER);
        orderPrice = bundle.getString(PayActivity.EXTRA_PRICE);
        payPrice =  bundle.getString(PayActivity.EXTRA_PAY_PRICE);
        // Keeps the price from before any coupon is deducted, since payPrice is overwritten by
        // showUseCoupon.
        originalPrice = payPrice;
        // The grade extra lands in payOrderId, which payVipOrder sends to payVip.
        shopName = bundle.getString(PayActivity.EXTRA_VIP_TYPE);
        payOrderId = bundle.getString(PayActivity.EXTRA_VIP_GRADE);
        servicePrice = bundle.getString(PayActivity.EXTRA_VIP_PRICE);
        companyPayLimit = bundle.getString(PayActivity.EXTRA_COMPANY_ID);
        couponCount = bundle.getString(PayActivity.EXTRA_COMPANY_PAY_COUNT);
        riseMoneyOrderId = bundle.getString(PayActivity.EXTRA_RISE_MONEY_ORDER_ID);
        riseMoney = bundle.getFloat(PayActivity.EXTRA_RISE_MONEY, 0);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what){
            // Posted by startAlipay with the result map from payV2. A success is re-posted as a
            // code-0 WxPayEvent so that Alipay and WeChat share one success path in onWxPayEvent.
            case 1://支付宝支付结果
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                com.orhanobut.logger.Logger.d("支付宝支付回调：" + resultStatus +"_"+resultInfo);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new WxPayEvent(Integer.parseInt("0"), resultInfo));
                } else {
                    // Only status "6001" produces a message (the cancel text); any other status
                    // other than "9000" is dropped silently.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        showMessage(getString(R.string.payCancel));
                    }
                }
                break;
            default: break;
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Creates and registers the WeChat API that startWxPay later uses to send the payment
        // request.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        if (TextUtils.isEmpty(companyPayLimit) || "0".equals(companyPayLimit)) {
            llCompanyPay.setVisibility(View.GONE);
        } else {
            llCompanyPay.setVisibility(View.VISIBLE);
        }
        //公司优惠次数
        if (!TextUtils.isEmpty(couponCount)) {
            // With a positive quota, company pay is checked while WeChat and Alipay are unchecked,
            // and the coupon row is disabled and shows the couponEnableUse text.
            if (Integer.parseInt(couponCount) > 0) {
                rlCoupon.setEnabled(false);
                tvNotCoupon.setText(getString(R.string.couponEnableUse));
                tvNotCoupon.setTextColor(getResources().getColor(R.color.textDefaultColor));
                cbCompanyPay.setVisibility(View.VISIBLE);
                tvNotCompanyPay.setVisibility(View.GONE);
                cbCompanyPay.setChecked(true);//默认选择企业优惠次数
                cbWxPay.setChecked(false);
                cbAlPay.setChecked(false);
            } else {
                // Without quota there is nothing for company pay to top up, so the owed amount is
                // cleared.
                riseMoney = 0;
                cbCompanyPay.setVisibility(View.GONE);
                tvNotCompanyPay.setVisibility(View.VISIBLE);
            }
        } else {
            riseMoney = 0;
            cbCompanyPay.setVisibility(View.GONE);
        }

        //有待补款的记录
        if (!TextUtils.isEmpty(riseMoneyOrderId)) {
            cbWxPay.setEnabled(false);
            cbAlPay.setEnabled(false);
            cbCompanyPay.setChecked(true);//默认选择企业优惠次数
            cbWxPay.setVisibility(View.GONE);
            cbAlPay.setVisibility(View.GONE);
            tvNotWxPay.setVisibility(View.VISIBLE);
            tvNotAlPay.setVisibility(View.VISIBLE);
        } else {
            // When an order id is given and no top-up is pending, company pay is removed and the
            // row explains that another method must be chosen.
            if (!TextUtils.isEmpty(orderId)) {
                riseMoney = 0;
                cbCompanyPay.setEnabled(false);
                cbCompanyPay.setVisibility(View.GONE);
                tvNotCompanyPay.setVisibility(View.VISIBLE);
                tvNotCompanyPay.setText(getString(R.string.orderCreatedSelectOtherPay));
            }
        }
    }

    @Override
    public void lazyLoad() {
        // The membership flow shows the app name and the same servicePrice as both order and pay
        // price, and it never queries coupons.
        if (!TextUtils.isEmpty(shopName)) {
            tvSeller.setText(getString(R.string.app_name));
            tvServer.setText(shopName);
            tvPayPrice.setText("￥" + servicePrice);
            tvOrderPrice.setText("￥" + servicePrice);
        } else {
            tvSeller.setText(sellerName);
            tvServer.setText(serverName);
            tvOrderPrice.setText("￥" + orderPrice);
            tvPayPrice.setText("￥" + payPrice);
            // The same query is repeated in onResume, so the count refreshes on every return to
            // this screen.
            presenter.countAvailableCoupons(orderPrice, orderType);//查询用户可用的优惠券
            // orderPrice must be non-null here. Example: orderPrice "30" and payPrice "25" give
            // couponDiscount = DecimalUtils.format(5.0).
            if (!orderPrice.equals(payPrice)) {
                //原价和支付价格不相等，说明存在折扣
                couponDiscount = DecimalUtils.format((Float.parseFloat(orderPrice) - Float.parseFloat(payPrice)));
            }
        }
    }

    @Override
    public void showCreateOrder(CreateOrderJson.OrderBean orderBean) {
        // Storing the new id turns later pay taps into payCreatedOrder. When company pay is
        // checked, payType is the Alipay string, but that branch ignores it.
        orderId = orderBean.getId() + "";
        String payType = cbWxPay.isChecked() ? wxpayType : alipayType;
        if (cbCompanyPay.isChecked()) {
            //企业支付补款
            riseMoneyOrderId = orderBean.getRise_money_order_id();
            companyPaySn = orderBean.getSn();
            orderSn = orderBean.getSn();
            payBySn(companyPaySn);
        } else {
            if (selectedCoupon != null) {
                //有选择优惠券
                presenter.useCoupon(orderId, selectedCoupon.getId()+"", payType, riseMoney);
            } else {
                //不选择优惠券，直接、调用生成支付单
                riseMoney = 0;
                cbCompanyPay.setEnabled(false);
                cbCompanyPay.setVisibility(View.GONE);
                tvNotCompanyPay.setVisibility(View.VISIBLE);
                tvNotCompanyPay.setText(getString(R.string.orderCreatedSelectOtherPay));
                presenter.payOrder(orderId, payType, riseMoney);
            }
        }
    }

    @Override
    public void showPayment(PaymentJson paymentJson) {
        // sn is preferred over order_sn; if both are empty, orderSn keeps its earlier value for
        // the result page.
        String sn = paymentJson.getOrder().getSn();
        String order_sn = paymentJson.getOrder().getOrder_sn();
        if (!TextUtils.isEmpty(sn)) {
            orderSn = sn;
        } else if(!TextUtils.isEmpty(order_sn)){
            orderSn = order_sn;
        }
        // A non-empty Alipay order string chooses Alipay; otherwise the WeChat bean is used.
        if (!TextUtils.isEmpty(paymentJson.getAlipay())) {//支付宝
            startAlipay(paymentJson.getAlipay());
        } else {//微信支付
            startWxPay(paymentJson.getWxpay());
        }
    }

    @Override
    public void showUseCoupon(UseCouponJson.OrderBean orderBean) {
        //更新支付金额
        payPrice = DecimalUtils.format((Float.parseFloat(payPrice) - Float.parseFloat(selectedCoupon.getType().getValue())));
        tvPayPrice.setText("￥" +payPrice);
        selectedCoupon = null;
        //使用优惠券后，优惠项不可选
        rlCoupon.setClickable(false);
        rlCoupon.setEnabled(false);
        //更新优惠折扣
        couponDiscount = pendingCouponDiscount;
        pendingCouponDiscount = "";
    }

    @Override
    public void showVipPayment(VIPPaymentJson paymentJson) {
        if (!TextUtils.isEmpty(paymentJson.getAlipay())) {//支付宝支付
            startAlipay(paymentJson.getAlipay());
        } else {//微信支付
            startWxPay(paymentJson.getWxpay());
        }
    }

    @Override
    public void showPaymentResult(boolean couponEnable, int counts) {
        // The three blocks run in order and each later one overrides the text: first the count,
        // then the already-applied discount, then the company-quota text.
        tvNotCoupon.setText(couponEnable ? counts + getString(R.string.hasEnableCoupon2) : getString(R.string.notCoupon));
        //已经创建订单了
        if (!TextUtils.isEmpty(orderId)) {
            // Once an order exists, the count only picks the label and the row is forced to be
            // disabled.
            tvNotCoupon.setText(counts > 0 ? getString(R.string.couponEnableUse) : getString(R.string.notCoupon));
            couponEnable = false;
        }
        rlCoupon.setClickable(couponEnable);
        rlCoupon.setEnabled(couponEnable);
        tvNotCoupon.setTextColor(couponEnable ? getResources().getColor(R.color.asd2) :
                getResources().getColor(R.color.textDefaultColor));

        //优惠券折扣
        if (!TextUtils.isEmpty(couponDiscount)) {
            tvCoupon.setText("-"+couponDiscount);
            tvNotCoupon.setText("");
            tvNotCoupon.setTextColor(getResources().getColor(R.color.asd2));
        }
        if (!TextUtils.isEmpty(couponCount) && Integer.parseInt(couponCount) > 0) {
            rlCoupon.setEnabled(false);
            tvNotCoupon.setText(getString(R.string.couponEnableUse));
            tvNotCoupon.setTextColor(getResources().getColor(R.color.textDefaultColor));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; request code 11004 is the coupon selector's reply, which
        // reaches this fragment because it was passed to startSelectCoupon.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11004:
                    //优惠券选择回调
                    if (orderId != null) {
                        if (data.getSerializableExtra(SelectCouponActivity.EXTRA_SELECTED_COUPON) != null) {
                            selectedCoupon = (UserCouponJson.DataBean) data.getSerializableExtra(
                                    SelectCouponActivity.EXTRA_SELECTED_COUPON);
                            String value = selectedCoupon.getType().getValue();
                            tvCoupon.setText("-"+value);
                            tvCoupon.setVisibility(View.VISIBLE);
                            tvNotCoupon.setVisibility(View.GONE);
                            //优惠券折扣金额存到pendingCouponDiscount变量中
                            pendingCouponDiscount = selectedCoupon.getType().getValue();
                            //扣除优惠使用优惠券
                            String price = DecimalUtils.format((Float.parseFloat(payPrice) -
                                    Float.parseFloat(pendingCouponDiscount)));
                            tvPayPrice.setText("￥"+price);
                            // Cleared so that showPaymentResult does not show an older discount
                            // over the newly chosen coupon.
                            couponDiscount = "";
                        }
                    }
                    break;
                default: break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For order checkout, the available-coupon count is queried again every time the fragment
        // resumes.
        if (TextUtils.isEmpty(shopName)) {
            presenter.countAvailableCoupons(orderPrice, orderType);//查询用户可用的优惠券
        }
    }

    @OnClick({R.id.btnPay, R.id.cbAlPay, R.id.cbWxPay, R.id.rlCoupon, R.id.cbCompanyPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPay:
                //支付
                boolean isLogin = ((App) app).checkLogin(this);
                if (!isLogin) {//未登录就跳登录页面
                    LoginDXActivity.start(activity);
                } else {
                    if (!TextUtils.isEmpty(shopName)) {
                        //开通会员支付
                        payVipOrder();
                    } else {
                        if (TextUtils.isEmpty(orderId)) {
                            //创建订单
                            if (cbCompanyPay.isChecked()) {
                                presenter.createOrder(productId, companyPayLimit, couponCount);
                            } else {
                                presenter.createOrder(productId, "0", "0");
                            }
                        } else {
                            //订单支付
                            payCreatedOrder();
                        }
                    }
                }
                break;
            case R.id.cbAlPay:
                //支付宝支付
                cbCompanyPay.setChecked(false);
                cbWxPay.setChecked(false);
                cbAlPay.setChecked(true);
                break;
            case R.id.cbCompanyPay:
                //企业支付
                cbCompanyPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbAlPay.setChecked(false);
                break;
            case R.id.cbWxPay:
                //微信支付
                cbCompanyPay.setChecked(false);
                cbWxPay.setChecked(true);
                cbAlPay.setChecked(false);
                break;
            case R.id.rlCoupon:
                //优惠券
                if (TextUtils.isEmpty(shopName)) {
                    openCouponSelector();
                }
                break;
            default:
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        // On success, ShopActivity and ShouCangActivity are closed. The order flow then opens the
        // result page with orderSn and orderId, while the membership flow posts a coupon refresh,
        // and both end with finishToRoot.
        if (event.getCode() == 0) {//支付成功
            AppManager appManager = app.getAppComponent().appManager();
            appManager.killActivity(ShopActivity.class);
            appManager.killActivity(ShouCangActivity.class);
            if (TextUtils.isEmpty(shopName)) {
                //普通订单支付
                PayResultActivity.startPayResult(activity, orderSn, orderId);
            } else {
                EventBus.getDefault().post(new CouponRefreshEvent());
            }
            activity.finishToRoot();
        } else {
            // Code -2 produces no message; every other failure code is shown together with its
            // message.
            if (event.getCode() == -2) {
                if (!TextUtils.isEmpty(productId)) {
                }
            } else {
                showMessage(event.getCode() + " - " +event.getMessage());
            }
        }
    }

    /**
     * 采用APPID支付方式调起微信支付
     * @param wxpayBean
     */
    private void startWxPay(WxpayBean wxpayBean) {
        // Copies the server-signed fields into a WeChat PayReq; the timestamp is converted to a
        // string because PayReq stores it that way.
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = wxpayBean.getAppid();
        req.partnerId = wxpayBean.getMch_id();
        req.prepayId = wxpayBean.getPrepay_id();
        req.packageValue = wxpayBean.getPackages();
        req.nonceStr = wxpayBean.getNonce_str();
        req.timeStamp = wxpayBean.getTimestamp()+"";
        req.sign = wxpayBean.getSign();
        //调起微信支付
        wxApi.sendReq(req);
    }

    /**
     * 普通车服务支付
     * @param s
     */
    private void payBySn(String s) {
        // When nothing is owed, the company quota covered the order: refresh events are posted,
        // the result page opens with the sn, and the fragment finishes.
        if (riseMoney == 0) {
            //直接调用支付页面
            EventBus.getDefault().post(new CouponRefreshEvent());
            EventBus.getDefault().post(new OrderCreatedEvent());
            PayResultActivity.startPayResult(activity, s, orderId);
            requestFinish();
        } else {
            //有待支付记录
            cbWxPay.setEnabled(false);
            cbAlPay.setEnabled(false);
            cbWxPay.setVisibility(View.GONE);
            cbAlPay.setVisibility(View.GONE);
            tvNotWxPay.setVisibility(View.VISIBLE);
            tvNotAlPay.setVisibility(View.VISIBLE);

            RisePayPopup riseMoneyPop = new RisePayPopup(rootView);
            riseMoneyPop.initPopup();
            riseMoneyPop.setMoney(riseMoney);
            riseMoneyPop.setListener(new RisePayPopup.PayChoiceListener() {
                @Override
                public void onPayConfirm(float money, String payType) {
                    // Pays the top-up order with the popup's chosen type and this fragment's
                    // riseMoney field.
                    presenter.payOrder(riseMoneyOrderId, payType, riseMoney);
                }
            });
            riseMoneyPop.show();
        }
    }

    /**
     * 选择优惠券
     */
    private void openCouponSelector() {
        // The fragment is passed along so that the selection is returned to onActivityResult.
        SelectCouponActivity.startSelectCoupon(activity, this, orderPrice, orderType);
    }

    /**
     * 会员升级缴费
     */
    private void payVipOrder() {
        // Membership payment uses payOrderId from the grade extra, with WeChat if checked and
        // Alipay otherwise.
        if (cbWxPay.isChecked()) {
            presenter.payVip(payOrderId, wxpayType);
        } else {
            presenter.payVip(payOrderId, alipayType);
        }
    }

    /**
     * 已经生成了订单
     */
    private void payCreatedOrder() {
        // Follows the same branching as showCreateOrder, but the company path reuses the sn stored
        // when the order was created.
        String payType = cbWxPay.isChecked() ? wxpayType : alipayType;
        if (cbCompanyPay.isChecked()) {
            //企业支付补款
            payBySn(companyPaySn);
        } else {
            if (selectedCoupon != null) {
                //有选择优惠券
                presenter.useCoupon(orderId, selectedCoupon.getId()+"", payType, riseMoney);
            } else {
                //不选择优惠券，直接、调用生成支付单
                riseMoney = 0;
                cbCompanyPay.setEnabled(false);
                cbCompanyPay.setVisibility(View.GONE);
                tvNotCompanyPay.setVisibility(View.VISIBLE);
                tvNotCompanyPay.setText(getString(R.string.orderCreatedSelectOtherPay));
                presenter.payOrder(orderId, payType, riseMoney);
            }
        }
    }

    /**
     * 支付宝支付
     * @param orderInfo
     */
    public void startAlipay(final String orderInfo) {
        // The result of payV2 is not used here directly; it is posted to handler as message 1 so
        // that onHandleMessage can process it, and errors go to rxErrorHandler.
        Consumer<Object> call = new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                com.orhanobut.logger.Logger.d("调起信息："+orderInfo);
                PayTask alipay = new PayTask(activity);
                Map<String,String> result = alipay.payV2(orderInfo,true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        RxHelper.subscribeJust(call, rxErrorHandler);
    }

    public OrderPresenter buildPresenter() {
        // The presenter is built on the app's repository manager and app manager, with this
        // fragment as its view.
        CheckoutModel cartModel = new CheckoutModel(app.getAppComponent().repositoryManager());
        return new OrderPresenter(cartModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
