/*
 * Binds AdvertPopup to its inflated content: the close icon, the image and the OK button are
 * looked up by id, and the close icon and button get debouncing click listeners that both call
 * onViewClicked. unbind, allowed once, clears the three fields and removes both listeners.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class AdvertPopup_ViewBinding implements Unbinder {
  private AdvertPopup target;

  /**
   * Stored so unbind can remove the listener; imageView has no listener and is not kept.
   */
  private View ivCloseView;

  private View btnOkView;

  @UiThread
  public AdvertPopup_ViewBinding(final AdvertPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    // castView checks the type, and the same found view then receives the listener below.
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image takes no clicks, so it is bound without a listener.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    AdvertPopup target = this.target;
    // A repeat call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.imageView = null;
    target.btnOk = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
