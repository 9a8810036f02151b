/*
 * Binds the single ImageView of a CommemtImgAdapterHolder from its item view and releases it on
 * unbind.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class CommemtImgAdapterHolder_ViewBinding implements Unbinder {
  private CommemtImgAdapterHolder target;

  @UiThread
  public CommemtImgAdapterHolder_ViewBinding(CommemtImgAdapterHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the item layout lacks this id or holds a non-ImageView
    // there.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommemtImgAdapterHolder target = this.target;
    // Any second unbind throws here, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
