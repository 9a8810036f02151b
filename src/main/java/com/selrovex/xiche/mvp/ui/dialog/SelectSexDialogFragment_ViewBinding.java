/*
 * Holds the ButterKnife bindings for SelectSexDialogFragment. The constructor finds the two check
 * boxes by id in the source view and stores them on the fragment, and unbind clears them again.
 */
package com.selrovex.xiche.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SelectSexDialogFragment_ViewBinding implements Unbinder {
  private SelectSexDialogFragment target;

  @UiThread
  public SelectSexDialogFragment_ViewBinding(SelectSexDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is not a CheckBox.
    target.cbNan = Utils.findRequiredViewAsType(source, R.id.cbNan, "field 'cbNan'", CheckBox.class);
    target.cbNv = Utils.findRequiredViewAsType(source, R.id.cbNv, "field 'cbNv'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbNan = null;
    target.cbNv = null;
  }
}
