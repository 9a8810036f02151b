/*
 * Assigns CouponPingTaiFragment's view fields from the inflated layout and routes empty_view
 * clicks to onViewClicked. The constructor runs on the UI thread after inflation, and unbind
 * clears every field and the listener and may be called only once.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CouponPingTaiFragment_ViewBinding implements Unbinder {
    private CouponPingTaiFragment target;

    /**
     * Held separately so unbind can remove the click listener after the target's field has been
     * nulled.
     */
    private View emptyView;

    @UiThread
    public CouponPingTaiFragment_ViewBinding(final CouponPingTaiFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is absent under source, so the layout must
        // contain each bound id.
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view' and method 'onViewClicked'");
        target.empty_view = view;
        emptyView = view;
        // Repeated clicks that arrive too close together are dropped before doClick reaches the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", ImageView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
        target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponPingTaiFragment target = this.target;
        // Nulling target on the next line makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_view = null;
        target.recyclerView = null;
        target.ivEmptyImage = null;
        target.tvEmptyTitle = null;
        target.twinklingRefreshLayout = null;

        // Removing the listener drops its reference to the fragment.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
