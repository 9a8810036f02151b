/*
 * Resolves fourteen views of an order row under a source root and writes them into an
 * OrderAdapterHolder, then nulls all of them on unbind. Lookups run top to bottom and the first
 * missing or mistyped id throws IllegalStateException, leaving later fields null. Only plain field
 * assignment is done; no listeners are installed, so unbind has nothing to detach.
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

public class OrderAdapterHolder_ViewBinding implements Unbinder {
  private OrderAdapterHolder target;

  @UiThread
  public OrderAdapterHolder_ViewBinding(OrderAdapterHolder target, View source) {
    this.target = target;

    // The four buttons are bound like any other view; this binding attaches no click listeners to
    // them.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.btnGoPay = Utils.findRequiredViewAsType(source, R.id.btnGoPay, "field 'btnGoPay'", Button.class);
    target.btnGoRead = Utils.findRequiredViewAsType(source, R.id.btnGoRead, "field 'btnGoRead'", Button.class);
    target.btnPingJia = Utils.findRequiredViewAsType(source, R.id.btnPingJia, "field 'btnPingJia'", Button.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.ivCompany, "field 'ivCompany'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvChaE = Utils.findRequiredViewAsType(source, R.id.tvChaE, "field 'tvChaE'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tvSeller, "field 'tvSeller'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    // The last lookup; once it returns every field is non-null.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapterHolder target = this.target;
    // Throws on a second call, because the first one sets this.target to null before clearing
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder release the item's views; reading any of them
    // afterwards gives null.
    target.btnDelete = null;
    target.btnGoPay = null;
    target.btnGoRead = null;
    target.btnPingJia = null;
    target.ivCompany = null;
    target.ivPhoto = null;
    target.textView = null;
    target.tvChaE = null;
    target.tvCouponPrice = null;
    target.tvPrice = null;
    target.tvSeller = null;
    target.tvServiceName = null;
    target.tvServiceTime = null;
    target.tvState = null;
  }
}
