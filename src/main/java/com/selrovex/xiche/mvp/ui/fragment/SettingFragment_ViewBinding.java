/*
 * Binds a SettingFragment to the view tree in source. Six clickable views (llUpdatePwd,
 * llClearCache, llAbout, btnExitLogin, llCheckVersion and llFuWuXieYi) are stored in the fragment
 * and all route clicks to onViewClicked(View), while tvVersion is only stored. The private view
 * fields mirror the clickable ones so unbind() can remove their listeners once the fragment's
 * seven fields are nulled. A binding can be unbound only once.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Null only after unbind(), which checks it to reject a repeat call.
     */
    private SettingFragment target;

    private View viewUpdatePwd;

    private View viewClearCache;

    private View viewAbout;

    private View viewExitLogin;

    private View viewCheckVersion;

    private View viewFuWuXieYi;

    /**
     * Main thread only. Each lookup throws IllegalStateException when the id is absent from source
     * or the view is not the named class, and fields bound before the failure stay set.
     */
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // llUpdatePwd is checked to be a LinearLayout for the field, but the listener goes on the
        // untyped view kept in viewUpdatePwd. The same pattern repeats for every clickable view
        // below.
        view = Utils.findRequiredView(source, R.id.llUpdatePwd, "field 'llUpdatePwd' and method 'onViewClicked'");
        target.llUpdatePwd = Utils.castView(view, R.id.llUpdatePwd, "field 'llUpdatePwd'", LinearLayout.class);
        viewUpdatePwd = view;
        // The shared onViewClicked(View) receives whichever view was tapped. Debouncing drops a
        // further click that arrives before the main thread has finished with the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llClearCache, "field 'llClearCache' and method 'onViewClicked'");
        target.llClearCache = Utils.castView(view, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onViewClicked'");
        target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExitLogin, "field 'btnExitLogin' and method 'onViewClicked'");
        target.btnExitLogin = Utils.castView(view, R.id.btnExitLogin, "field 'btnExitLogin'", Button.class);
        viewExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvVersion gets no listener, so it has no private view copy here and unbind() only nulls
        // its field.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llCheckVersion, "field 'llCheckVersion' and method 'onViewClicked'");
        target.llCheckVersion = Utils.castView(view, R.id.llCheckVersion, "field 'llCheckVersion'", LinearLayout.class);
        viewCheckVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFuWuXieYi, "field 'llFuWuXieYi' and method 'onViewClicked'");
        target.llFuWuXieYi = Utils.castView(view, R.id.llFuWuXieYi, "field 'llFuWuXieYi'", LinearLayout.class);
        viewFuWuXieYi = view;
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
        SettingFragment target = this.target;
        // A cleared target means unbind() already ran. Throwing here stops the listener-removal
        // steps below from dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llUpdatePwd = null;
        target.llClearCache = null;
        target.llAbout = null;
        target.btnExitLogin = null;
        target.tvVersion = null;
        target.llCheckVersion = null;
        target.llFuWuXieYi = null;

        // Detaching each listener releases the anonymous listener that captured the fragment, so
        // views that outlive the fragment stop referencing it.
        viewUpdatePwd.setOnClickListener(null);
        viewUpdatePwd = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewExitLogin.setOnClickListener(null);
        viewExitLogin = null;
        viewCheckVersion.setOnClickListener(null);
        viewCheckVersion = null;
        viewFuWuXieYi.setOnClickListener(null);
        viewFuWuXieYi = null;
    }
}
