/*
 * Binds the ivChecked image and tvTitle text of a SecondSelectorValueAdapterHolder from its item
 * view, and clears both on unbind.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SecondSelectorValueAdapterHolder_ViewBinding implements Unbinder {
  private SecondSelectorValueAdapterHolder target;

  @UiThread
  public SecondSelectorValueAdapterHolder_ViewBinding(SecondSelectorValueAdapterHolder target, View source) {
    this.target = target;

    // ivChecked is looked up first; if it is missing the exception stops binding before tvTitle is
    // set.
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondSelectorValueAdapterHolder target = this.target;
    // Calling unbind again throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChecked = null;
    target.tvTitle = null;
  }
}
