/*
 * Connects SelectMapAdapterHolder's logo and name fields to their views by id, and sets them back
 * to null on unbind. findRequiredViewAsType fails if a view is missing or has another type.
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

public class SelectMapAdapterHolder_ViewBinding implements Unbinder {
  private SelectMapAdapterHolder holder;

  @UiThread
  public SelectMapAdapterHolder_ViewBinding(SelectMapAdapterHolder holder, View source) {
    this.holder = holder;

    holder.ivMapLogo = Utils.findRequiredViewAsType(source, R.id.ivMapLogo, "field 'ivMapLogo'", ImageView.class);
    holder.tvMapName = Utils.findRequiredViewAsType(source, R.id.tvMapName, "field 'tvMapName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds holder already null and throws IllegalStateException. The reference is
    // cleared before the fields are nulled.
    SelectMapAdapterHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivMapLogo = null;
    holder.tvMapName = null;
  }
}
