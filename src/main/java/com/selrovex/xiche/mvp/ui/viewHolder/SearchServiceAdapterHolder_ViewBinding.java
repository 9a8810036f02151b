/*
 * Fills six fields of a SearchServiceAdapterHolder, a button and five text views, from the item
 * view given as source, and nulls them all in unbind.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class SearchServiceAdapterHolder_ViewBinding implements Unbinder {
  private SearchServiceAdapterHolder target;

  @UiThread
  public SearchServiceAdapterHolder_ViewBinding(SearchServiceAdapterHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws
    // IllegalStateException naming the field.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.tvAppendService = Utils.findRequiredViewAsType(source, R.id.tvAppendService, "field 'tvAppendService'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    // No listener is attached to btnPay here, so unbind only has fields to clear.
    target.tvVIPPrice = Utils.findRequiredViewAsType(source, R.id.tvVIPPrice, "field 'tvVIPPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchServiceAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail fast with
    // IllegalStateException.
    this.target = null;

    target.btnPay = null;
    target.tvAppendService = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvOrderPrice = null;
    target.tvVIPPrice = null;
  }
}
