/*
 * Binds PayResultFragment's code image and code text to their layout views. unbind clears both
 * fields and throws if it is called a second time.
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

public class PayResultFragment_ViewBinding implements Unbinder {
  private PayResultFragment target;

  @UiThread
  public PayResultFragment_ViewBinding(PayResultFragment target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvJuanMa = Utils.findRequiredViewAsType(source, R.id.tvJuanMa, "field 'tvJuanMa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultFragment target = this.target;
    // Clearing target first makes a repeated unbind fail rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvJuanMa = null;
  }
}
