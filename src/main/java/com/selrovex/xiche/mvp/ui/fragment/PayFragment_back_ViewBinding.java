/*
 * Binds PayFragment_back's view fields to layout views by id and wires clicks. btnPay calls the
 * no-argument onViewClicked, while both checkboxes and the coupon row call onViewClicked(View),
 * which switches on the view id. The constructor does all binding at once. unbind clears the
 * fields and listeners and can succeed only once, because a second call throws
 * IllegalStateException.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class PayFragment_back_ViewBinding implements Unbinder {
  private PayFragment_back target;

  /**
   * Views that got listeners are kept so unbind can detach those listeners.
   */
  private View btnPayView;
  private View cbWxPayView;
  private View cbAlPayView;
  private View rlCouponView;

  @UiThread
  public PayFragment_back_ViewBinding(final PayFragment_back target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the layout lacks the id; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // Debouncing listeners drop a tap that arrives while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tvSeller, "field 'tvSeller'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbWxPay, "field 'cbWxPay' and method 'onViewClicked'");
    target.cbWxPay = Utils.castView(view, R.id.cbWxPay, "field 'cbWxPay'", CheckBox.class);
    cbWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the fragment can tell the two checkboxes and the
        // coupon row apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAlPay, "field 'cbAlPay' and method 'onViewClicked'");
    target.cbAlPay = Utils.castView(view, R.id.cbAlPay, "field 'cbAlPay'", CheckBox.class);
    cbAlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvNotCoupon = Utils.findRequiredViewAsType(source, R.id.tvNotCoupon, "field 'tvNotCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment_back target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;
    target.tvSeller = null;
    target.tvServer = null;
    target.tvOrderPrice = null;
    target.tvPayPrice = null;
    target.cbWxPay = null;
    target.cbAlPay = null;
    target.tvCoupon = null;
    target.tvNotCoupon = null;
    target.rlCoupon = null;

    // Detaches listeners so the views no longer call into the fragment after unbinding.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    cbWxPayView.setOnClickListener(null);
    cbWxPayView = null;
    cbAlPayView.setOnClickListener(null);
    cbAlPayView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
  }
}
