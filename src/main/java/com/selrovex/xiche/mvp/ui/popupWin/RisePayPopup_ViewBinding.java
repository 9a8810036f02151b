/*
 * Binds RisePayPopup to its inflated content: the amount label, the two checkboxes and the pay
 * button are looked up by id, and each of the three clickable views gets a debouncing listener
 * that calls onViewClicked. The clickable views are kept so unbind, allowed once, can null the
 * four fields and remove all three listeners.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class RisePayPopup_ViewBinding implements Unbinder {
  private RisePayPopup target;

  /**
   * The three stored views serve only to detach listeners in unbind.
   */
  private View cbWxPayView;

  private View cbAlPayView;

  private View btnPayView;

  @UiThread
  public RisePayPopup_ViewBinding(final RisePayPopup target, View source) {
    this.target = target;

    View view;
    // The amount label is bound without a listener because it takes no clicks.
    target.tvRiseMonry = Utils.findRequiredViewAsType(source, R.id.tvRiseMonry, "field 'tvRiseMonry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbWxPay, "field 'cbWxPay' and method 'onViewClicked'");
    // castView checks that the view is a CheckBox before storing it.
    target.cbWxPay = Utils.castView(view, R.id.cbWxPay, "field 'cbWxPay'", CheckBox.class);
    cbWxPayView = view;
    // The debouncing listener drops a second click that arrives before clicks are enabled again on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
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
    RisePayPopup target = this.target;
    // The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRiseMonry = null;
    target.cbWxPay = null;
    target.cbAlPay = null;
    target.btnPay = null;

    // Each listener holds target, so all three are removed.
    cbWxPayView.setOnClickListener(null);
    cbWxPayView = null;
    cbAlPayView.setOnClickListener(null);
    cbAlPayView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
