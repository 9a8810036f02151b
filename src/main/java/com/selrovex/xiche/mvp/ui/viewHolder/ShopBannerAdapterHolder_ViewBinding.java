/*
 * Fills a ShopBannerAdapterHolder's viewPager and llPoints from the item view passed as source and
 * nulls them on unbind.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class ShopBannerAdapterHolder_ViewBinding implements Unbinder {
  private ShopBannerAdapterHolder target;

  @UiThread
  public ShopBannerAdapterHolder_ViewBinding(ShopBannerAdapterHolder target, View source) {
    this.target = target;

    // The support ViewPager class is required; a missing id or another view type throws
    // IllegalStateException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.llPoints, "field 'llPoints'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBannerAdapterHolder target = this.target;
    // Once target is null, any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields read as null afterwards.
    target.viewPager = null;
    target.llPoints = null;
  }
}
