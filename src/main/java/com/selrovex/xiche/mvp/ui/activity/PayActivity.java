/*
 * Hosts the checkout screen for either a VIP purchase or an order payment, the latter optionally
 * with company and rise-money details. One of three static starters packs its arguments into
 * Intent extras, and handleIntent copies every extra into a field. getCurrentFragment then builds
 * a PayFragment from those fields, so it relies on handleIntent having run first. The remaining
 * overrides only hand AppActivity its layout, container and title resources.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.PayFragment;

public class PayActivity extends AppActivity {
    /**
     * Each key links a starter's putExtra to the matching read in handleIntent. Renaming only one
     * side makes that field arrive as null, or as 0 for the rise money.
     */
    public static final String EXTRA_SHOP_ID = new String("EX_SHOP_ID");
    public static final String EXTRA_SELLER= new String("EX_SELLER");
    public static final String EXTRA_SERVER= new String("EX_SERVER");
    public static final String EXTRA_PRICE = new String("EX_PRICE");
    public static final String EXTRA_PAY_PRICE = new String("EX_PAY_PRICE");
    //order_id,good_id , vip_type,vip_grade,vip_price
    public static final String EXTRA_ORDER_ID = new String("order_id");
    public static final String EXTRA_GOOD_ID = new String("good_id");
    public static final String EXTRA_VIP_TYPE = new String("vip_type");
    public static final String EXTRA_VIP_GRADE = new String("vip_grade");
    public static final String EXTRA_VIP_PRICE = new String("vip_price");
    /**
     * Only startPayWithRise writes these four keys. After startPayVip or startPayOrder, their
     * fields stay null and riseMoney stays 0.
     */
    public static final String EXTRA_COMPANY_PAY_COUNT = new String("company_pay_count");
    public static final String EXTRA_COMPANY_ID = new String("company_id");
    public static final String EXTRA_RISE_MONEY = new String("rise_money");
    public static final String EXTRA_RISE_MONEY_ORDER_ID = new String("rise_money_order_id");

    //orderID
    private String orderId;
    private String goodId;
    private String vipType;
    private String vipGrade;
    private String vipPrice;

    private String shopId;
    private String seller;
    private String server;
    private String price;
    private String payPrice;
    private String companyId;
    private String companyPayCount;

    /**
     * Unlike the other values this is a float extra, so it must be written with the float putExtra
     * overload and read with getFloatExtra.
     */
    private float riseMoney;
    private String riseMoneyOrderId;

    /**
     * Puts only the three VIP extras, so vipType alone picks the branch in getCurrentFragment. For
     * example, vipType "2" gives the VIP form, while an empty vipType falls through to the order
     * form with every order field null.
     */
    static public void startPayVip(Activity activity, String vipType, String vipPrice, String vipGrade) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(EXTRA_VIP_TYPE, vipType);
        intent.putExtra(EXTRA_VIP_GRADE, vipGrade);
        intent.putExtra(EXTRA_VIP_PRICE, vipPrice);
        activity.startActivity(intent);
    }

    /**
     * Sets the seven order extras and no VIP type. getCurrentFragment then takes the order branch,
     * with the company fields null and riseMoney 0.
     */
    static public void startPayOrder(Activity activity, String orderId, String goodId, String seller, String server, String price, String payPrice,String shopId) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_GOOD_ID, goodId);
        intent.putExtra(EXTRA_SELLER, seller);
        intent.putExtra(EXTRA_SERVER, server);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_PAY_PRICE, payPrice);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        activity.startActivity(intent);
    }

    /**
     * Writes the same seven extras as startPayOrder, plus the company count and id and the
     * rise-money amount and order id. companyCount is stored under EXTRA_COMPANY_PAY_COUNT and is
     * later passed to the fragment after companyId.
     */
    static public void startPayWithRise(Activity activity, String orderId, String goodId, String seller, String server, String price, String payPrice,String shopId,String companyCount,String companyId, float riseMoney, String riseMoneyOrderId) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_GOOD_ID, goodId);
        intent.putExtra(EXTRA_SELLER, seller);
        intent.putExtra(EXTRA_SERVER, server);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_PAY_PRICE, payPrice);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        intent.putExtra(EXTRA_COMPANY_PAY_COUNT,companyCount);
        intent.putExtra(EXTRA_COMPANY_ID,companyId);
        intent.putExtra(EXTRA_RISE_MONEY,riseMoney);
        intent.putExtra(EXTRA_RISE_MONEY_ORDER_ID,riseMoneyOrderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        this.goodId = intent.getStringExtra(EXTRA_GOOD_ID);
        this.shopId = intent.getStringExtra(EXTRA_SHOP_ID);
        this.seller = intent.getStringExtra(EXTRA_SELLER);
        this.server = intent.getStringExtra(EXTRA_SERVER);
        this.price = intent.getStringExtra(EXTRA_PRICE);
        this.payPrice = intent.getStringExtra(EXTRA_PAY_PRICE);
        this.vipType = intent.getStringExtra(EXTRA_VIP_TYPE);
        this.vipGrade = intent.getStringExtra(EXTRA_VIP_GRADE);
        this.vipPrice = intent.getStringExtra(EXTRA_VIP_PRICE);
        this.companyId = intent.getStringExtra(EXTRA_COMPANY_ID);
        this.companyPayCount = intent.getStringExtra(EXTRA_COMPANY_PAY_COUNT);
        this.riseMoneyOrderId = intent.getStringExtra(EXTRA_RISE_MONEY_ORDER_ID);
        // A missing rise-money extra yields the default 0 rather than failing.
        this.riseMoney = intent.getFloatExtra(EXTRA_RISE_MONEY,0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentPay;
    }

    @Override
    protected int getTitleRes() {
        return R.string.checkOrder;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        // TextUtils.isEmpty counts both null and "" as empty. The order starters never set
        // vipType, so they always reach newOrderInstance, and only a non-empty vipType from
        // startPayVip selects newInstance.
        if(TextUtils.isEmpty(vipType))
        return PayFragment.newOrderInstance(orderId,goodId,seller,server,price,payPrice,shopId,companyId,companyPayCount, riseMoney, riseMoneyOrderId);
        else
            return PayFragment.newInstance(vipType,vipPrice,vipGrade);
    }

    public Presenter createPresenter() {
        return null;
    }

}
