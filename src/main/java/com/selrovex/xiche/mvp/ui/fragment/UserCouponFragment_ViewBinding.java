/*
 * Connects a UserCouponFragment to its inflated layout: the constructor looks up six views by id,
 * stores them in the fragment's fields, and routes clicks on the empty-state view and the
 * get-coupon button through a debouncing listener to the fragment's onViewClicked. Both clickable
 * views are also kept in this object so unbind can detach their listeners. unbind may run only
 * once; it clears every field it set and drops both listeners.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserCouponFragment_ViewBinding implements Unbinder {
  private UserCouponFragment target;

  /**
   * Held only so unbind can remove the click listener attached below.
   */
  private View emptyView;

  @UiThread
  public UserCouponFragment_ViewBinding(final UserCouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the layout has no
    // such id, so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view' and method 'onViewClicked'");
    target.empty_view = view;
    emptyView = view;
    // The anonymous listener captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", ImageView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGetCoupon, "field 'btnGetCoupon' and method 'onViewClicked'");
    // castView checks that the found view is a Button before the field is assigned.
    target.btnGetCoupon = Utils.castView(view, R.id.btnGetCoupon, "field 'btnGetCoupon'", Button.class);
    btnGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Assigned in the constructor even though it is declared here; unbind reads it.
   */
  private View btnGetCouponView;

  @Override
  @CallSuper
  public void unbind() {
    UserCouponFragment target = this.target;
    // The first call nulls target, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
    target.recyclerView = null;
    target.ivEmptyImage = null;
    target.tvEmptyTitle = null;
    target.twinklingRefreshLayout = null;
    target.btnGetCoupon = null;

    // Removing the listeners breaks the path from these views back to the fragment.
    emptyView.setOnClickListener(null);
    emptyView = null;
    btnGetCouponView.setOnClickListener(null);
    btnGetCouponView = null;
  }
}
