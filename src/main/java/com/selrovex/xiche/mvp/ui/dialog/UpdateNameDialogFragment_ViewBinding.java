/*
 * Holds the ButterKnife bindings for UpdateNameDialogFragment. The constructor finds btnCommit and
 * etNiCheng in the source view and stores them on the fragment, and unbind clears both fields.
 */
package com.selrovex.xiche.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class UpdateNameDialogFragment_ViewBinding implements Unbinder {
  private UpdateNameDialogFragment target;

  @UiThread
  public UpdateNameDialogFragment_ViewBinding(UpdateNameDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.etNiCheng = Utils.findRequiredViewAsType(source, R.id.etNiCheng, "field 'etNiCheng'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNameDialogFragment target = this.target;
    // target is cleared first, so a repeated unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.etNiCheng = null;
  }
}
