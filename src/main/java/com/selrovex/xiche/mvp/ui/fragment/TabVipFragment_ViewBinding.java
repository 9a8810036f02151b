/*
 * Binds a TabVipFragment to the view tree in source. Two LinearLayouts, llVIP1 and llVIP2, are
 * stored and route clicks to onViewClicked(View). Seven further views, including a WebView,
 * ProgressBar, FrameLayout and Toolbar, are stored without listeners. unbind() nulls all nine
 * fragment fields and detaches the two listeners, and it throws if called again.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class TabVipFragment_ViewBinding implements Unbinder {
    private TabVipFragment target;

    private View viewVIP1;

    private View viewVIP2;

    /**
     * Main thread only. A missing id or wrong class throws IllegalStateException, and fields
     * assigned before the failure remain.
     */
    @UiThread
    public TabVipFragment_ViewBinding(final TabVipFragment target, View source) {
        this.target = target;

        View view;
        // The resource id llVIP_1 differs from the field name llVIP1. The description string uses
        // the field name, so an error message names llVIP1, not the id.
        view = Utils.findRequiredView(source, R.id.llVIP_1, "field 'llVIP1' and method 'onViewClicked'");
        target.llVIP1 = Utils.castView(view, R.id.llVIP_1, "field 'llVIP1'", LinearLayout.class);
        viewVIP1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llVIP_2, "field 'llVIP2' and method 'onViewClicked'");
        target.llVIP2 = Utils.castView(view, R.id.llVIP_2, "field 'llVIP2'", LinearLayout.class);
        viewVIP2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tvVIP, "field 'tvVIP'", TextView.class);
        target.tvSVIP = Utils.findRequiredViewAsType(source, R.id.tvSVIP, "field 'tvSVIP'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        // Ids and fields differ here too: pb_progress fills mProgressBar, webview_detail fills
        // webView, video_fullView fills videoFullView and toolbar fills mToolbar. Search layouts
        // by the ids, not the field names.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webView'", WebView.class);
        target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabVipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVIP1 = null;
        target.llVIP2 = null;
        target.tvVIP = null;
        target.tvSVIP = null;
        target.toolbarTitle = null;
        target.mProgressBar = null;
        target.webView = null;
        target.videoFullView = null;
        target.mToolbar = null;

        // Only the two VIP rows have listeners, so only they are detached; the other seven views
        // were never given one here.
        viewVIP1.setOnClickListener(null);
        viewVIP1 = null;
        viewVIP2.setOnClickListener(null);
        viewVIP2 = null;
    }
}
