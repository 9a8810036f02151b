/*
 * Binds four views of a shop products row, including a NestedRecyclerView, from the item view into
 * a ShopProductsAdapterHolder, and clears them on unbind.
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
import com.selrovex.xiche.mvp.ui.widget.NestedRecyclerView;

public class ShopProductsAdapterHolder_ViewBinding implements Unbinder {
  private ShopProductsAdapterHolder target;

  @UiThread
  public ShopProductsAdapterHolder_ViewBinding(ShopProductsAdapterHolder target, View source) {
    this.target = target;

    // Lookups run in order and the first failure stops the rest, leaving later fields unset.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // Must be the app's NestedRecyclerView; any other view class under this id makes the lookup
    // throw IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductsAdapterHolder target = this.target;
    // A second unbind throws because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.recyclerView = null;
  }
}
