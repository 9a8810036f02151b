/*
 * Connects the views of a shop detail layout to fields of a ShopFragment, and sends clicks from
 * six of those views to the fragment's single onViewClicked method. The constructor searches the
 * given root view by resource id for each field, casts the view to the field's type and stores it
 * on the fragment. Views that also handle clicks get a Butter Knife debouncing listener, and the
 * binding keeps its own reference to each of them. unbind later uses that saved state to null
 * every field and detach every listener, and it may succeed only once.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.HeadZoomScrollView;
import com.selrovex.xiche.mvp.ui.widget.StarBar;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a later unbind call detects
   * that the bindings are already cleared.
   */
  private ShopFragment target;

  /**
   * Views given a click listener are kept here because unbind must still reach them after it has
   * nulled the fragment's own fields.
   */
  private View ivBackView;
  private View llShouCangView;
  private View llDaoHangView;
  private View llCallPhoneView;
  private View rlAllPingLunView;
  private View ivFanKuiView;

  /**
   * Must run on the UI thread; every id is looked up in the subtree of source, and a missing view
   * or a wrong type throws with the quoted field description.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    target.recyclerViewBanner = Utils.findRequiredViewAsType(source, R.id.recyclerViewBanner, "field 'recyclerViewBanner'", RecyclerView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    // Views that need a field and a listener are first fetched untyped, then cast, so the plain
    // View reference can be kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each of the six listeners calls the same onViewClicked, so the fragment has to tell the
    // clicks apart by v's id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcyclerViewServiceFix = Utils.findRequiredViewAsType(source, R.id.rcyclerViewServiceFix, "field 'rcyclerViewServiceFix'", EmptyRecyclerView.class);
    // The description string carries the field name, so a missing view here is reported as
    // recyclerViewService even though the id is spelled differently.
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.rcyclerViewService, "field 'recyclerViewService'", EmptyRecyclerView.class);
    target.recyclerViewPingLun = Utils.findRequiredViewAsType(source, R.id.rcyclerViewPingLun, "field 'recyclerViewPingLun'", EmptyRecyclerView.class);
    target.starBarAll = Utils.findRequiredViewAsType(source, R.id.starBarAll, "field 'starBarAll'", StarBar.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.headZoomScrollView = Utils.findRequiredViewAsType(source, R.id.headZoomScrollView, "field 'headZoomScrollView'", HeadZoomScrollView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.ivShopImg, "field 'ivShopImg'", ImageView.class);
    target.tvShopName2 = Utils.findRequiredViewAsType(source, R.id.tvShopName2, "field 'tvShopName2'", TextView.class);
    target.tvYingYeShiJian = Utils.findRequiredViewAsType(source, R.id.tvYingYeShiJian, "field 'tvYingYeShiJian'", TextView.class);
    target.tvPingFen = Utils.findRequiredViewAsType(source, R.id.tvPingFen, "field 'tvPingFen'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.ivShouCang, "field 'ivShouCang'", ImageView.class);
    // The same untyped-find, cast, remember and listen sequence as for ivBack, so unbind can later
    // clear this listener.
    view = Utils.findRequiredView(source, R.id.llShouCang, "field 'llShouCang' and method 'onViewClicked'");
    target.llShouCang = Utils.castView(view, R.id.llShouCang, "field 'llShouCang'", LinearLayout.class);
    llShouCangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDaoHang, "field 'llDaoHang' and method 'onViewClicked'");
    target.llDaoHang = Utils.castView(view, R.id.llDaoHang, "field 'llDaoHang'", LinearLayout.class);
    llDaoHangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every click-handling view in this constructor follows the same four steps, so a new
    // clickable view needs its own saved View field and a matching line in unbind.
    view = Utils.findRequiredView(source, R.id.llCallPhone, "field 'llCallPhone' and method 'onViewClicked'");
    target.llCallPhone = Utils.castView(view, R.id.llCallPhone, "field 'llCallPhone'", LinearLayout.class);
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllPingFen = Utils.findRequiredViewAsType(source, R.id.tvAllPingFen, "field 'tvAllPingFen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAllPingLun, "field 'rlAllPingLun' and method 'onViewClicked'");
    target.rlAllPingLun = Utils.castView(view, R.id.rlAllPingLun, "field 'rlAllPingLun'", RelativeLayout.class);
    rlAllPingLunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFanKui, "field 'ivFanKui' and method 'onViewClicked'");
    target.ivFanKui = Utils.castView(view, R.id.ivFanKui, "field 'ivFanKui'", ImageView.class);
    ivFanKuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers that subclass this binding must call super, because this method releases both the
   * fragment's fields and the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // The target is read and nulled before any other cleanup, so the first call proceeds and a
    // second call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views whose layout is no longer in use.
    target.recyclerViewBanner = null;
    target.rlToolbar = null;
    target.ivBack = null;
    target.rcyclerViewServiceFix = null;
    target.recyclerViewService = null;
    target.recyclerViewPingLun = null;
    target.starBarAll = null;
    target.starBar = null;
    target.rlHead = null;
    target.headZoomScrollView = null;
    target.ivShopImg = null;
    target.tvShopName2 = null;
    target.tvYingYeShiJian = null;
    target.tvPingFen = null;
    target.tvOrderCount = null;
    target.tvAddr = null;
    target.ivShouCang = null;
    target.llShouCang = null;
    target.tvDistance = null;
    target.llDaoHang = null;
    target.llCallPhone = null;
    target.tvAllPingFen = null;
    target.rlAllPingLun = null;
    target.tvShopName = null;
    target.ivFanKui = null;

    // Each anonymous listener captured the final target parameter, so the views would keep
    // referencing the fragment until their listeners are removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llShouCangView.setOnClickListener(null);
    llShouCangView = null;
    llDaoHangView.setOnClickListener(null);
    llDaoHangView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
    rlAllPingLunView.setOnClickListener(null);
    rlAllPingLunView = null;
    ivFanKuiView.setOnClickListener(null);
    ivFanKuiView = null;
  }
}
