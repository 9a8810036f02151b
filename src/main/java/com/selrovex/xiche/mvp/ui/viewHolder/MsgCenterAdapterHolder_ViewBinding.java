/*
 * Connects MsgCenterAdapterHolder's four annotated views. The constructor looks each one up by id
 * inside source and assigns it to the holder field. unbind nulls those fields and the stored
 * target, so the holder drops its view references. Lookups fail with a message naming the field
 * when the id is absent or the view is not of the expected type.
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

public class MsgCenterAdapterHolder_ViewBinding implements Unbinder {
  private MsgCenterAdapterHolder target;

  @UiThread
  public MsgCenterAdapterHolder_ViewBinding(MsgCenterAdapterHolder target, View source) {
    this.target = target;

    target.ivMsgType = Utils.findRequiredViewAsType(source, R.id.ivMsgType, "field 'ivMsgType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterAdapterHolder target = this.target;
    // unbind may run only once; the first call nulls target, so a later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
