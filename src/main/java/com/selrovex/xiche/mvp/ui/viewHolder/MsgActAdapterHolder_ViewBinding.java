/*
 * Connects MsgActAdapterHolder's annotated fields to views. The constructor finds each view by id
 * inside source and assigns it to the holder, and unbind clears those fields along with the stored
 * target. Each lookup goes through findRequiredViewAsType, which fails with a message naming the
 * field when the id is absent or the view has another type.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class MsgActAdapterHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind. Null here means unbind already ran.
   */
  private MsgActAdapterHolder target;

  @UiThread
  public MsgActAdapterHolder_ViewBinding(MsgActAdapterHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConent = Utils.findRequiredViewAsType(source, R.id.tvConent, "field 'tvConent'", TextView.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rlDesc, "field 'rlDesc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActAdapterHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvConent = null;
    target.rlDesc = null;
  }
}
