/*
 * Binds a SexChoosePopup to its layout by finding three buttons under a source root, storing them
 * in the popup and routing their clicks to one onViewClicked; unbind reverses this and throws if
 * run twice.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SexChoosePopup_ViewBinding implements Unbinder {
  private SexChoosePopup target;

  /**
   * Saved so unbind can detach the listener after the popup's btnNan field is already null.
   */
  private View btnNanView;

  private View btnNvView;

  private View btnCancelView;

  @UiThread
  public SexChoosePopup_ViewBinding(final SexChoosePopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNan, "field 'btnNan' and method 'onViewClicked'");
    target.btnNan = Utils.castView(view, R.id.btnNan, "field 'btnNan'", Button.class);
    btnNanView = view;
    // The anonymous listener captures target, so the view keeps the popup reachable until unbind
    // sets the listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNv, "field 'btnNv' and method 'onViewClicked'");
    target.btnNv = Utils.castView(view, R.id.btnNv, "field 'btnNv'", Button.class);
    btnNvView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SexChoosePopup target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNan = null;
    target.btnNv = null;
    target.btnCancel = null;

    // Listeners are removed through the saved views, since the popup's fields were cleared just
    // above.
    btnNanView.setOnClickListener(null);
    btnNanView = null;
    btnNvView.setOnClickListener(null);
    btnNvView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
