/*
 * Finds the EmptyRecyclerView under a source root, assigns it to the popup's recyclerView field,
 * and clears that field again on unbind.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;

public class SortSelectorPopupWin_ViewBinding implements Unbinder {
  private SortSelectorPopupWin target;

  @UiThread
  public SortSelectorPopupWin_ViewBinding(SortSelectorPopupWin target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the id is missing or the view is not an
    // EmptyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortSelectorPopupWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a later unbind throw.
    this.target = null;

    target.recyclerView = null;
  }
}
