/*
 * Binds a TabPersonalFragment to the view tree in source. Nineteen views are stored in fragment
 * fields; twelve of them are text views, image views and a TwinklingRefreshLayout with no
 * listener. Ten views get debounced click listeners that all call onViewClicked(View). Seven of
 * those clickable views are also fields, while llLiBao, llYouHuiJuan and llKeFu are bound for
 * clicks only. Each clickable view is held in a private field so unbind(), after nulling the
 * nineteen fragment fields, can detach every listener; unbind() runs once per binding.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabPersonalFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind(), which reads it once and nulls it so a repeated call is
     * rejected.
     */
    private TabPersonalFragment target;

    /**
     * There is one private view field per clickable view, ten in all, and each exists only so
     * unbind() can reach its view to remove the listener. Three of them have no matching fragment
     * field.
     */
    private View viewJiaRuVIP;

    private View viewPersonalInfoHeader;

    private View viewPersonalInfo;

    private View viewYiJianFanKui;

    private View viewShouChang;

    private View viewSetting;

    private View viewShared;

    private View viewLiBao;

    private View viewYouHuiJuan;

    private View viewKeFu;

    /**
     * Main thread only. Lookups run in the order written; if one throws IllegalStateException for
     * a missing id or wrong class, the fields assigned before it stay set and later ones stay
     * unbound.
     */
    @UiThread
    public TabPersonalFragment_ViewBinding(final TabPersonalFragment target, View source) {
        this.target = target;

        View view;
        // Typed lookup in one step, because these views need no listener. The cast to TextView or
        // ImageView is checked, and a mismatch throws.
        target.tvLiBaoCount = Utils.findRequiredViewAsType(source, R.id.tvLiBaoCount, "field 'tvLiBaoCount'", TextView.class);
        target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tvCouponCount, "field 'tvCouponCount'", TextView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
        target.ivCompany = Utils.findRequiredViewAsType(source, R.id.ivCompany, "field 'ivCompany'", ImageView.class);
        target.ivVIP = Utils.findRequiredViewAsType(source, R.id.ivVIP, "field 'ivVIP'", ImageView.class);
        target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.ivUserImg, "field 'ivUserImg'", ImageView.class);
        // llJiaRuVIP needs both a LinearLayout field and a listener, so the raw view is fetched
        // once, cast for the field and stored in viewJiaRuVIP for unbind().
        view = Utils.findRequiredView(source, R.id.llJiaRuVIP, "field 'llJiaRuVIP' and method 'onViewClicked'");
        target.llJiaRuVIP = Utils.castView(view, R.id.llJiaRuVIP, "field 'llJiaRuVIP'", LinearLayout.class);
        viewJiaRuVIP = view;
        // Every listener here forwards the tapped view to the same onViewClicked(View). The
        // debouncing base ignores another click on any debounced view that arrives before the main
        // thread has finished with the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tvYuE, "field 'tvYuE'", TextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'tvBuyNum'", TextView.class);
        target.tvKaBaoShu = Utils.findRequiredViewAsType(source, R.id.tvKaBaoShu, "field 'tvKaBaoShu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPersonalInfoHeader, "field 'llPersonalInfoHeader' and method 'onViewClicked'");
        target.llPersonalInfoHeader = Utils.castView(view, R.id.llPersonalInfoHeader, "field 'llPersonalInfoHeader'", LinearLayout.class);
        viewPersonalInfoHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPersonalInfo, "field 'llPersonalInfo' and method 'onViewClicked'");
        target.llPersonalInfo = Utils.castView(view, R.id.llPersonalInfo, "field 'llPersonalInfo'", LinearLayout.class);
        viewPersonalInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llYiJianFanKui, "field 'llYiJianFanKui' and method 'onViewClicked'");
        target.llYiJianFanKui = Utils.castView(view, R.id.llYiJianFanKui, "field 'llYiJianFanKui'", LinearLayout.class);
        viewYiJianFanKui = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShouChang, "field 'llShouChang' and method 'onViewClicked'");
        target.llShouChang = Utils.castView(view, R.id.llShouChang, "field 'llShouChang'", LinearLayout.class);
        viewShouChang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'onViewClicked'");
        target.llSetting = Utils.castView(view, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShared, "field 'llShared' and method 'onViewClicked'");
        target.llShared = Utils.castView(view, R.id.llShared, "field 'llShared'", LinearLayout.class);
        viewShared = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Typed to the refresh layout class from the tkrefreshlayout library, so a layout that
        // uses a different class under this id fails here.
        target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
        // llLiBao has no fragment field, so only the raw view is fetched and the error text names
        // just the method. The view's class is never checked.
        view = Utils.findRequiredView(source, R.id.llLiBao, "method 'onViewClicked'");
        viewLiBao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same click-only binding as llLiBao.
        view = Utils.findRequiredView(source, R.id.llYouHuiJuan, "method 'onViewClicked'");
        viewYouHuiJuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llKeFu, "method 'onViewClicked'");
        viewKeFu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabPersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references so it no longer keeps the nineteen views reachable after
        // unbinding.
        target.tvLiBaoCount = null;
        target.tvCouponCount = null;
        target.tvVipTime = null;
        target.ivCompany = null;
        target.ivVIP = null;
        target.ivUserImg = null;
        target.llJiaRuVIP = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvYuE = null;
        target.tvBuyNum = null;
        target.tvKaBaoShu = null;
        target.llPersonalInfoHeader = null;
        target.llPersonalInfo = null;
        target.llYiJianFanKui = null;
        target.llShouChang = null;
        target.llSetting = null;
        target.llShared = null;
        target.twinklingRefreshLayout = null;

        // Removing each listener breaks the link from view to listener to the captured fragment.
        // The three click-only views are cleared here too, since they have no fragment field to
        // null.
        viewJiaRuVIP.setOnClickListener(null);
        viewJiaRuVIP = null;
        viewPersonalInfoHeader.setOnClickListener(null);
        viewPersonalInfoHeader = null;
        viewPersonalInfo.setOnClickListener(null);
        viewPersonalInfo = null;
        viewYiJianFanKui.setOnClickListener(null);
        viewYiJianFanKui = null;
        viewShouChang.setOnClickListener(null);
        viewShouChang = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewShared.setOnClickListener(null);
        viewShared = null;
        viewLiBao.setOnClickListener(null);
        viewLiBao = null;
        viewYouHuiJuan.setOnClickListener(null);
        viewYouHuiJuan = null;
        viewKeFu.setOnClickListener(null);
        viewKeFu = null;
    }
}
