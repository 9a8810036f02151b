/*
 * Connects ShopMapFragment's annotated fields and click handlers to views in the inflated layout,
 * and later disconnects them. The constructor finds each view by id, failing if a required view is
 * missing, and installs debouncing click listeners that forward taps to the fragment. unbind nulls
 * the fields and listeners and may run only once per binding.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.StarBar;

public class ShopMapFragment_ViewBinding implements Unbinder {
  private ShopMapFragment target;

  /**
   * Kept so unbind can remove the click listeners these views were given.
   */
  private View llDaoHangView;
  private View shopInfoView;

  @UiThread
  public ShopMapFragment_ViewBinding(final ShopMapFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view has another type; the quoted text names
    // the field in that error.
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.ivShopImg, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvPingFen = Utils.findRequiredViewAsType(source, R.id.tvPingFen, "field 'tvPingFen'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tvTrade, "field 'tvTrade'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDaoHang, "field 'llDaoHang' and method 'onViewClicked'");
    target.llDaoHang = Utils.castView(view, R.id.llDaoHang, "field 'llDaoHang'", LinearLayout.class);
    llDaoHangView = view;
    // Ignores further clicks until its reset runs on the main thread, so a quick double tap on the
    // navigation button opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.llShopInfo, "method 'onViewClicked' and method 'onViewClicked'");
    shopInfoView = view;
    // A shop-info tap runs the View handler, which opens the shop page when a shop is selected,
    // then the empty no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMapFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopImg = null;
    target.tvShopName = null;
    target.starBar = null;
    target.tvPingFen = null;
    target.tvTrade = null;
    target.tvAddr = null;
    target.tvDistance = null;
    target.llDaoHang = null;
    target.mMapView = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    llDaoHangView.setOnClickListener(null);
    llDaoHangView = null;
    shopInfoView.setOnClickListener(null);
    shopInfoView = null;
  }
}
