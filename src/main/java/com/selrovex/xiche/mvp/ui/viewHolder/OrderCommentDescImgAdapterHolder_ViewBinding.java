/*
 * Connects the holder's two image fields to their views in the row by id, and sets them back to
 * null on unbind. findRequiredViewAsType fails if either view is missing or has another type.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class OrderCommentDescImgAdapterHolder_ViewBinding implements Unbinder {
  private OrderCommentDescImgAdapterHolder holder;

  @UiThread
  public OrderCommentDescImgAdapterHolder_ViewBinding(OrderCommentDescImgAdapterHolder holder,
      View source) {
    this.holder = holder;

    holder.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    holder.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds holder already null and throws IllegalStateException. The holder
    // reference is cleared before the fields are nulled.
    OrderCommentDescImgAdapterHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivDel = null;
    holder.ivGoods = null;
  }
}
