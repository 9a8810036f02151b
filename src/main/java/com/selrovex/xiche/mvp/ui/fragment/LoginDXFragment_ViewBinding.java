/*
 * Binds the SMS login fragment to its layout. The constructor stores the phone and code inputs,
 * the accept checkbox and five clickable views on the fragment. Each of the five clickable views
 * gets a debouncing listener that passes the clicked view to the single onViewClicked(View), which
 * tells them apart by id. unbind clears every field, detaches all five listeners and can run only
 * once.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

/**
 * Binds the SMS login form; its five clickable views report to one handler.
 */
public class LoginDXFragment_ViewBinding implements Unbinder {
    private LoginDXFragment target;

    /**
     * References to the five clickable views, kept so unbind can remove their listeners after the
     * fragment's own fields are nulled.
     */
    private View viewBtnGetVerfyCode;

    private View viewBtnLogin;

    private View viewTvRegiest;

    private View viewTvTiaoKuan;

    private View viewTvMiMaDenglv;

    @UiThread
    public LoginDXFragment_ViewBinding(final LoginDXFragment target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerfyCode = Utils.findRequiredViewAsType(source, R.id.etVerfyCode, "field 'etVerfyCode'", EditText.class);
        // Looked up as a plain View first because this view is both a field and a click source;
        // the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btnGetVerfyCode, "field 'btnGetVerfyCode' and method 'onViewClicked'");
        // Casts to Button, and throws with the field name if the layout holds another view type
        // under this id.
        target.btnGetVerfyCode = Utils.castView(view, R.id.btnGetVerfyCode, "field 'btnGetVerfyCode'", Button.class);
        viewBtnGetVerfyCode = view;
        // Debouncing filters rapid repeat taps, so a burst of taps on the get-code button is
        // handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the view on, so the fragment can switch on v.getId(); all five listeners
                // call this same method.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegiest, "field 'tvRegiest' and method 'onViewClicked'");
        target.tvRegiest = Utils.castView(view, R.id.tvRegiest, "field 'tvRegiest'", TextView.class);
        viewTvRegiest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTiaoKuan, "field 'tvTiaoKuan' and method 'onViewClicked'");
        target.tvTiaoKuan = Utils.castView(view, R.id.tvTiaoKuan, "field 'tvTiaoKuan'", TextView.class);
        viewTvTiaoKuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last of the five clickable views; the same find, cast, store and listen steps apply
        // to each one.
        view = Utils.findRequiredView(source, R.id.tvMiMaDenglv, "field 'tvMiMaDenglv' and method 'onViewClicked'");
        target.tvMiMaDenglv = Utils.castView(view, R.id.tvMiMaDenglv, "field 'tvMiMaDenglv'", TextView.class);
        viewTvMiMaDenglv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only as a field, with no listener, so its state reaches the fragment only when the
        // fragment reads it.
        target.cbAcceptTiaoKuan = Utils.findRequiredViewAsType(source, R.id.cbAcceptTiaoKuan, "field 'cbAcceptTiaoKuan'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginDXFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the clears makes any later unbind fail at the check above
        // instead of clearing again.
        this.target = null;

        target.etPhone = null;
        target.etVerfyCode = null;
        target.btnGetVerfyCode = null;
        target.btnLogin = null;
        target.tvRegiest = null;
        target.tvTiaoKuan = null;
        target.tvMiMaDenglv = null;
        target.cbAcceptTiaoKuan = null;

        // Each stored view has its listener removed and its reference dropped, so no listener
        // keeps the fragment reachable.
        viewBtnGetVerfyCode.setOnClickListener(null);
        viewBtnGetVerfyCode = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvRegiest.setOnClickListener(null);
        viewTvRegiest = null;
        viewTvTiaoKuan.setOnClickListener(null);
        viewTvTiaoKuan = null;
        viewTvMiMaDenglv.setOnClickListener(null);
        viewTvMiMaDenglv = null;
    }
}
