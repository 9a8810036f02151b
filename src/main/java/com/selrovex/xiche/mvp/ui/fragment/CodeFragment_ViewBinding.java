/*
 * Holds the ButterKnife bindings for CodeFragment. It finds ivCode and tvJuanMa by id and stores
 * them on the fragment so lazyLoad can write the code and QR image into them, and unbind clears
 * both.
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

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  @UiThread
  public CodeFragment_ViewBinding(CodeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvJuanMa = Utils.findRequiredViewAsType(source, R.id.tvJuanMa, "field 'tvJuanMa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvJuanMa = null;
  }
}
