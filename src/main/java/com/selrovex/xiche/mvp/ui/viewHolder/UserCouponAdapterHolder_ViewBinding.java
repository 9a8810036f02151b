/*
 * Fills the coupon row holder's nine view fields from the inflated row and empties them on unbind,
 * so the holder no longer references the row's views. The constructor must receive a row view that
 * contains every listed id, and unbind may run only once.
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

public class UserCouponAdapterHolder_ViewBinding implements Unbinder {
  private UserCouponAdapterHolder target;

  @UiThread
  public UserCouponAdapterHolder_ViewBinding(UserCouponAdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it. A missing or wrongly typed
    // view throws, and the quoted field name appears in that error.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
    target.ivGuoQi = Utils.findRequiredViewAsType(source, R.id.ivGuoQi, "field 'ivGuoQi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.ivType = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvMsg = null;
    target.tvTitle = null;
    target.tvShopName = null;
    target.tvTime = null;
    target.btnUse = null;
    target.ivGuoQi = null;
  }
}
