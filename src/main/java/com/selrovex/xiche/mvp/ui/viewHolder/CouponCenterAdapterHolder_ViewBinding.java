/*
 * Looks up thirteen views of a coupon row under a source root and assigns each to the matching
 * CouponCenterAdapterHolder field; unbind sets every one back to null. Lookups run in order and
 * stop at the first missing or mistyped id, leaving earlier fields set and later ones null. After
 * unbind all thirteen fields read as null.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class CouponCenterAdapterHolder_ViewBinding implements Unbinder {
  private CouponCenterAdapterHolder target;

  @UiThread
  public CouponCenterAdapterHolder_ViewBinding(CouponCenterAdapterHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException whose message names the field, so a layout mismatch
    // points to the exact view.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    // btnGet and btnUse are only assigned here; this binding attaches no click listener to either
    // button.
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btnGet, "field 'btnGet'", Button.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
    target.yiGuoQi = Utils.findRequiredViewAsType(source, R.id.yiGuoQi, "field 'yiGuoQi'", ImageView.class);
    target.ivLingWan = Utils.findRequiredViewAsType(source, R.id.ivLingWan, "field 'ivLingWan'", ImageView.class);
    target.ivYiLing = Utils.findRequiredViewAsType(source, R.id.ivYiLing, "field 'ivYiLing'", ImageView.class);
    target.ivYiShiYong = Utils.findRequiredViewAsType(source, R.id.ivYiShiYong, "field 'ivYiShiYong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterAdapterHolder target = this.target;
    // target is read into a local and checked before anything is cleared, so a repeated call
    // throws without touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvMsg = null;
    target.tvShopName = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivType = null;
    target.btnGet = null;
    target.btnUse = null;
    target.yiGuoQi = null;
    target.ivLingWan = null;
    target.ivYiLing = null;
    target.ivYiShiYong = null;
  }
}
