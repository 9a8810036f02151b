/*
 * Binds ShouCangFragment's five annotated view fields to views found in a layout and later clears
 * them. The constructor looks up each id in the source view and stores the result on the target.
 * unbind nulls the same five fields and works only once, because the target reference is dropped
 * on the first call.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ShouCangFragment_ViewBinding implements Unbinder {
    private ShouCangFragment target;

    @UiThread
    public ShouCangFragment_ViewBinding(ShouCangFragment target, View source) {
        this.target = target;

        // The required lookups throw when an id is missing from source or, in the typed form, when
        // the view has another class, so binding fails instead of leaving a null field.
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", ImageView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
        target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouCangFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any second unbind hit the exception
        // above.
        this.target = null;

        target.empty_view = null;
        target.recyclerView = null;
        target.ivEmptyImage = null;
        target.tvEmptyTitle = null;
        target.twinklingRefreshLayout = null;
    }
}
