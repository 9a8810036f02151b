/*
 * Connects PayFragment's annotated fields and click handler to the inflated layout. The
 * constructor finds each view by id in source, casts it to the field's type and assigns it on the
 * target. The five clickable views also get a debouncing listener that forwards to onViewClicked,
 * and those views are kept so unbind can detach them. unbind clears every field and listener, and
 * calling it a second time throws.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PayFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View viewBtnPay;

  private View viewCbWxPay;

  private View viewCbAlPay;

  private View viewCbCompanyPay;

  private View viewRlCoupon;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description string
    // to name the field and method.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on pay reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that have no click
    // handler.
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tvSeller, "field 'tvSeller'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbWxPay, "field 'cbWxPay' and method 'onViewClicked'");
    target.cbWxPay = Utils.castView(view, R.id.cbWxPay, "field 'cbWxPay'", CheckBox.class);
    viewCbWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAlPay, "field 'cbAlPay' and method 'onViewClicked'");
    target.cbAlPay = Utils.castView(view, R.id.cbAlPay, "field 'cbAlPay'", CheckBox.class);
    viewCbAlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbCompanyPay, "field 'cbCompanyPay' and method 'onViewClicked'");
    target.cbCompanyPay = Utils.castView(view, R.id.cbCompanyPay, "field 'cbCompanyPay'", CheckBox.class);
    viewCbCompanyPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCompanyPay = Utils.findRequiredViewAsType(source, R.id.llCompanyPay, "field 'llCompanyPay'", LinearLayout.class);
    target.tvNotCompanyPay = Utils.findRequiredViewAsType(source, R.id.tvNotCompanyPay, "field 'tvNotCompanyPay'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvNotCoupon = Utils.findRequiredViewAsType(source, R.id.tvNotCoupon, "field 'tvNotCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    viewRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotWxPay = Utils.findRequiredViewAsType(source, R.id.tvNotWxPay, "field 'tvNotWxPay'", TextView.class);
    target.tvNotAlPay = Utils.findRequiredViewAsType(source, R.id.tvNotAlPay, "field 'tvNotAlPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // A second unbind fails instead of clearing fields on a fragment that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and the local copy is used to null the fields.
    this.target = null;

    target.btnPay = null;
    target.tvSeller = null;
    target.tvServer = null;
    target.tvOrderPrice = null;
    target.tvPayPrice = null;
    target.cbWxPay = null;
    target.cbAlPay = null;
    target.cbCompanyPay = null;
    target.llCompanyPay = null;
    target.tvNotCompanyPay = null;
    target.tvCoupon = null;
    target.tvNotCoupon = null;
    target.rlCoupon = null;
    target.tvNotWxPay = null;
    target.tvNotAlPay = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewCbWxPay.setOnClickListener(null);
    viewCbWxPay = null;
    viewCbAlPay.setOnClickListener(null);
    viewCbAlPay = null;
    viewCbCompanyPay.setOnClickListener(null);
    viewCbCompanyPay = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
  }
}
