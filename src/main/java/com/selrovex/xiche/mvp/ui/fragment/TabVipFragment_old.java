/*
 * Shows a membership screen with just two plan rows. lazyLoad asks the presenter for prices,
 * showVip fills both labels from the prices and string resources, and tapping a row sends the user
 * to login or to payment for that plan. The fragment itself acts as the view that VipPresenter
 * reports to.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.VipContract;
import com.selrovex.xiche.mvp.model.entity.VIPJson;
import com.selrovex.xiche.mvp.model.impl.VipModel;
import com.selrovex.xiche.mvp.presenter.VipPresenter;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;

/**
 * 会员界面
 */
public class TabVipFragment_old extends BaseFragment<VipPresenter> implements VipContract.VipView {
    @BindView(R.id.llVIP_1)
    LinearLayout llVIP1;
    @BindView(R.id.llVIP_2)
    LinearLayout llVIP2;
    @BindView(R.id.tvVIP)
    TextView tvVIP;
    @BindView(R.id.tvSVIP)
    TextView tvSVIP;

    /**
     * Holds the last non-null price data; taps are ignored until it is set.
     */
    private VIPJson vipInfo;

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmenbt_tab_vip;
    }

    @Override
    public VipPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The price request starts only when lazyLoad runs, not when the views are created.
     */
    @Override
    public void lazyLoad() {
        presenter.loadVipAmount();
    }

    /**
     * checkLogin decides the route: the login screen when it is false, or payment with the plan
     * name, its price as the amount, and the type code.
     */
    private void startPay(String name, String amount, String vip_type) {
        boolean login = ((App) app).checkLogin(activity);
        if (!login) {
            LoginDXActivity.start(activity);
        } else {
            PayActivity.startPayVip(activity, name, amount, vip_type);
        }
    }

    /**
     * A null result is ignored; otherwise both plan beans must be non-null. Each label is "￥"
     * followed by the price and the text from a string resource.
     */
    @Override
    public void showVip(VIPJson vip) {
        if (vip != null) {
            vipInfo = vip;

            VIPJson.VipBean vipBean = vip.getVip();
            VIPJson.SvipBean sVipBean = vip.getSvip();

            tvVIP.setText("￥" + vipBean.getPrice() + getString(R.string.vip_1_2));
            tvSVIP.setText("￥" + sVipBean.getPrice() + getString(R.string.vip_2_2));
        }
    }

    /**
     * Row 1 maps to the monthly plan with type "1" and row 2 to the yearly plan with type "2";
     * taps before showVip has delivered data do nothing.
     */
    @OnClick({R.id.llVIP_1, R.id.llVIP_2})
    public void onViewClicked(View view) {
        if (vipInfo != null) {
            switch (view.getId()) {
                case R.id.llVIP_1:
                    startPay(vipInfo.getVip().getName(), vipInfo.getVip().getPrice(), "1");
                    break;
                case R.id.llVIP_2:
                    startPay(vipInfo.getSvip().getName(), vipInfo.getSvip().getPrice(), "2");
                    break;
            }
        }
    }

    /**
     * Builds the model from the app's repository manager and passes this fragment as the view that
     * receives showVip.
     */
    public VipPresenter newPresenter() {
        VipModel cityListModel = new VipModel(app.getAppComponent().repositoryManager());
        return new VipPresenter(cityListModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

}
