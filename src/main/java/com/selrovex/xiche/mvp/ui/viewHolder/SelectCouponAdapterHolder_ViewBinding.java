/*
 * Finds nine views of a coupon choice row, three images and six text views, under a source root
 * and stores them in a SelectCouponAdapterHolder; unbind nulls all nine.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SelectCouponAdapterHolder_ViewBinding implements Unbinder {
  private SelectCouponAdapterHolder target;

  @UiThread
  public SelectCouponAdapterHolder_ViewBinding(SelectCouponAdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another class, and binding stops at that point.
    target.ivGuoQi = Utils.findRequiredViewAsType(source, R.id.ivGuoQi, "field 'ivGuoQi'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // No listeners are attached, including to ivSelect, so unbind only needs to clear fields.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponAdapterHolder target = this.target;
    // target is nulled right after this check, so any second unbind lands in the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order mirrors the constructor; a field added there should also be cleared here so the
    // holder drops it.
    target.ivGuoQi = null;
    target.ivSelect = null;
    target.ivType = null;
    target.tvMoney = null;
    target.tvMsg = null;
    target.tvShopName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvType = null;
  }
}
