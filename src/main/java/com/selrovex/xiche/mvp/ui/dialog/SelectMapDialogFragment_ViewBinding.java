/*
 * Connects a SelectMapDialogFragment to its layout. The constructor looks up the title and list
 * views in source and stores them on the fragment, and unbind sets those fields back to null.
 */
package com.selrovex.xiche.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SelectMapDialogFragment_ViewBinding implements Unbinder {
  private SelectMapDialogFragment target;

  @UiThread
  public SelectMapDialogFragment_ViewBinding(SelectMapDialogFragment target, View source) {
    this.target = target;

    // Throws if source lacks the id or the view has another type, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMapDialogFragment target = this.target;
    // The target is cleared just below, so a second unbind ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
