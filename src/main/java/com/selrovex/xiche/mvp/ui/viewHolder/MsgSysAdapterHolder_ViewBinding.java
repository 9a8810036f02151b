/*
 * Connects MsgSysAdapterHolder's time and content views by id inside source, failing with a
 * message naming the field if either is absent or of the wrong type. unbind nulls both fields and
 * the stored target.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class MsgSysAdapterHolder_ViewBinding implements Unbinder {
  private MsgSysAdapterHolder target;

  @UiThread
  public MsgSysAdapterHolder_ViewBinding(MsgSysAdapterHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSysAdapterHolder target = this.target;
    // The first unbind clears target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
  }
}
