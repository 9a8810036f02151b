/*
 * Binds a SplashFragment's ivSplash image to its field and forwards taps on it to the fragment's
 * no-argument onViewClicked(). unbind() reverses both and may be called only once.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SplashFragment_ViewBinding implements Unbinder {
    private SplashFragment target;

    private View viewSplash;

    @UiThread
    public SplashFragment_ViewBinding(final SplashFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivSplash, "field 'ivSplash' and method 'onViewClicked'");
        target.ivSplash = Utils.castView(view, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
        viewSplash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This handler takes no argument, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashFragment target = this.target;
        // A second unbind() throws here, before viewSplash, which is already null, would be
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplash = null;

        viewSplash.setOnClickListener(null);
        viewSplash = null;
    }
}
