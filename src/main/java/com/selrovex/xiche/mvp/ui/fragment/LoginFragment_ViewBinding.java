/*
 * Binds the password login fragment to its layout. The phone and password inputs and the accept
 * checkbox become plain fields. Four views (login, switch to SMS login, terms and register) also
 * get debouncing listeners, and each passes the clicked view to onViewClicked(View). unbind nulls
 * every field and then removes the four listeners; a second call throws.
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
 * Binds the password login form; its four clickable views report to one handler.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Kept so unbind can reach the four clickable views after the fragment's fields have been set
     * to null.
     */
    private View viewBtnLogin;

    private View viewTvDuanXinDengLv;

    private View viewTvTiaoKuan;

    private View viewTvRegiest;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPWD = Utils.findRequiredViewAsType(source, R.id.etPWD, "field 'etPWD'", EditText.class);
        // Found as a plain View and then cast, so one lookup serves both the field and the
        // listener; a wrong type throws and names btnLogin.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        // The debouncing listener filters rapid repeat taps, so a burst of taps on login reaches
        // the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment tells the four sources apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDuanXinDengLv, "field 'tvDuanXinDengLv' and method 'onViewClicked'");
        target.tvDuanXinDengLv = Utils.castView(view, R.id.tvDuanXinDengLv, "field 'tvDuanXinDengLv'", TextView.class);
        viewTvDuanXinDengLv = view;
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
        view = Utils.findRequiredView(source, R.id.tvRegiest, "field 'tvRegiest' and method 'onViewClicked'");
        target.tvRegiest = Utils.castView(view, R.id.tvRegiest, "field 'tvRegiest'", TextView.class);
        viewTvRegiest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound after the clickable views and with no listener, so the fragment sees its state
        // only when it reads it.
        target.cbAcceptTiaoKuan = Utils.findRequiredViewAsType(source, R.id.cbAcceptTiaoKuan, "field 'cbAcceptTiaoKuan'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first is what makes a repeated unbind throw.
        this.target = null;

        target.etPhone = null;
        target.etPWD = null;
        target.btnLogin = null;
        target.tvDuanXinDengLv = null;
        target.tvTiaoKuan = null;
        target.tvRegiest = null;
        target.cbAcceptTiaoKuan = null;

        // Removing each listener drops the anonymous class's hold on the fragment.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvDuanXinDengLv.setOnClickListener(null);
        viewTvDuanXinDengLv = null;
        viewTvTiaoKuan.setOnClickListener(null);
        viewTvTiaoKuan = null;
        viewTvRegiest.setOnClickListener(null);
        viewTvRegiest = null;
    }
}
