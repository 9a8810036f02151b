/*
 * Binds the layout views of TabVipFragment_old to its fields and connects both plan rows to its
 * onViewClicked. unbind reverses this.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class TabVipFragment_old_ViewBinding implements Unbinder {
  private TabVipFragment_old target;

  /**
   * Keeps the two clickable rows so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewVip1;
  private View viewVip2;

  /**
   * findRequiredView throws if a view id is missing from the layout. DebouncingOnClickListener
   * drops rapid repeat clicks, so one quick double tap starts only one payment or login flow.
   */
  @UiThread
  public TabVipFragment_old_ViewBinding(final TabVipFragment_old target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llVIP_1, "field 'llVIP1' and method 'onViewClicked'");
    target.llVIP1 = Utils.castView(view, R.id.llVIP_1, "field 'llVIP1'", LinearLayout.class);
    viewVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVIP_2, "field 'llVIP2' and method 'onViewClicked'");
    target.llVIP2 = Utils.castView(view, R.id.llVIP_2, "field 'llVIP2'", LinearLayout.class);
    viewVip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tvVIP, "field 'tvVIP'", TextView.class);
    target.tvSVIP = Utils.findRequiredViewAsType(source, R.id.tvSVIP, "field 'tvSVIP'", TextView.class);
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException. Then it nulls the
   * bound fields and detaches the click listeners so the views no longer reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    TabVipFragment_old target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVIP1 = null;
    target.llVIP2 = null;
    target.tvVIP = null;
    target.tvSVIP = null;

    viewVip1.setOnClickListener(null);
    viewVip1 = null;
    viewVip2.setOnClickListener(null);
    viewVip2 = null;
  }
}
