/*
 * Attaches the guide fragment's pager, skip label and empty view to its fields and clears them on
 * unbind. No click handler is bound here.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

/**
 * Binds the guide pager, the skip label and the empty view.
 */
public class GuidFragment_ViewBinding implements Unbinder {
    private GuidFragment target;

    @UiThread
    public GuidFragment_ViewBinding(final GuidFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        // Looked up without a type cast, so emptyView stays a plain View; a missing id still
        // throws.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds the target null and throws.
        this.target = null;

        target.viewPager = null;
        target.tvSkip = null;
        target.emptyView = null;
    }
}
