/*
 * Binds a KeFuPopup to its layout: the constructor finds four views under a source root, stores
 * them in the popup's fields and gives three of them one shared click handler, while unbind undoes
 * both steps and may run only once.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class KeFuPopup_ViewBinding implements Unbinder {
  private KeFuPopup target;

  /**
   * Held apart from the popup's field because unbind clears that field first and still needs this
   * reference to remove the listener.
   */
  private View llKeFuView;

  private View llYeWuView;

  private View btnCancelView;

  @UiThread
  public KeFuPopup_ViewBinding(final KeFuPopup target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if source has no llKeFu, so a broken layout
    // fails here rather than later on a null.
    view = Utils.findRequiredView(source, R.id.llKeFu, "field 'llKeFu' and method 'onViewClicked'");
    target.llKeFu = Utils.castView(view, R.id.llKeFu, "field 'llKeFu'", LinearLayout.class);
    llKeFuView = view;
    // Taps call onViewClicked with the tapped view; the debouncing listener drops a tap that comes
    // before its reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llYeWu, "field 'llYeWu' and method 'onViewClicked'");
    target.llYeWu = Utils.castView(view, R.id.llYeWu, "field 'llYeWu'", LinearLayout.class);
    llYeWuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Has no listener, so unlike the other three no view reference is kept for it.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeFuPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llKeFu = null;
    target.llYeWu = null;
    target.btnCancel = null;
    target.tvTime = null;

    llKeFuView.setOnClickListener(null);
    llKeFuView = null;
    llYeWuView.setOnClickListener(null);
    llYeWuView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
