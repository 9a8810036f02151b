/*
 * Binds eight views of a shop search row, including a StarBar, from a source root into a
 * SearchShopAdapterHolder, and clears them on unbind.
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
import com.selrovex.xiche.mvp.ui.widget.StarBar;

/**
 * Holds the bound holder only between construction and the first unbind.
 */
public class SearchShopAdapterHolder_ViewBinding implements Unbinder {
  private SearchShopAdapterHolder target;

  @UiThread
  public SearchShopAdapterHolder_ViewBinding(SearchShopAdapterHolder target, View source) {
    this.target = target;

    // Lookups stop at the first failure, so fields after a missing id stay unset.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // Cast to the app's StarBar class; another view class under this id makes the lookup throw
    // IllegalStateException.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'tvBuyNum'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvPingFen = Utils.findRequiredViewAsType(source, R.id.tvPingFen, "field 'tvPingFen'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopAdapterHolder target = this.target;
    // A second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines all eight fields read as null.
    target.ivPhoto = null;
    target.starBar = null;
    target.tvAddr = null;
    target.tvBuyNum = null;
    target.tvDistance = null;
    target.tvPingFen = null;
    target.tvPrice = null;
    target.tvShop = null;
  }
}
