/*
 * Binds the tvTitle TextView of a SearchHistoryAdapterHolder from its item view and clears it on
 * unbind.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SearchHistoryAdapterHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapterHolder target;

  @UiThread
  public SearchHistoryAdapterHolder_ViewBinding(SearchHistoryAdapterHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if tvTitle is missing from source or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapterHolder target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
