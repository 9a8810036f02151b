/*
 * Wires the feedback fragment's layout. The two text fields are stored on the fragment, and clicks
 * on the submit view call its no-argument onViewClicked. unbind reverses both, clearing the fields
 * and detaching the listener.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

/**
 * Binds the feedback title and content fields and the submit label.
 */
public class FanKuiFragment_ViewBinding implements Unbinder {
    private FanKuiFragment target;

    /**
     * The submit view is kept here, not on the fragment, so unbind can still detach the click
     * listener from it.
     */
    private View viewTvSummit;

    @UiThread
    public FanKuiFragment_ViewBinding(final FanKuiFragment target, View source) {
        this.target = target;

        View view;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSummit, "method 'onViewClicked'");
        viewTvSummit = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FanKuiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.etContent = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so the
        // view no longer keeps the fragment reachable.
        viewTvSummit.setOnClickListener(null);
        viewTvSummit = null;
    }
}
