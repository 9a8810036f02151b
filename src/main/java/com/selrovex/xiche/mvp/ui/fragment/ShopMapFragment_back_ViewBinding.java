/*
 * Binds the fragment's views by id and connects their clicks, and unbind undoes the binding. The
 * constructor finds each required view, casts it, assigns it to the fragment's fields, and gives
 * llDaoHang and llShopInfo debouncing click listeners that call onViewClicked. unbind may run
 * once: it nulls the fragment's fields, detaches both listeners, and throws if it is called again.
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

public class ShopMapFragment_back_ViewBinding implements Unbinder {
    private ShopMapFragment_back target;

    /**
     * Both views are kept so unbind can detach their listeners.
     */
    private View daoHangView;
    private View shopInfoView;

    @UiThread
    public ShopMapFragment_back_ViewBinding(final ShopMapFragment_back target, View source) {
        this.target = target;

        View view;
        target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.ivShopImg, "field 'ivShopImg'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.tvPingFen = Utils.findRequiredViewAsType(source, R.id.tvPingFen, "field 'tvPingFen'", TextView.class);
        target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tvTrade, "field 'tvTrade'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llDaoHang, "field 'llDaoHang' and method 'onViewClicked'");
        target.llDaoHang = Utils.castView(view, R.id.llDaoHang, "field 'llDaoHang'", LinearLayout.class);
        daoHangView = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
        // llShopInfo has no field in the fragment, only click handlers.
        view = Utils.findRequiredView(source, R.id.llShopInfo, "method 'onViewClicked' and method 'onViewClicked'");
        shopInfoView = view;
        // Two handlers are bound to llShopInfo, so one tap calls the View overload and then the
        // no-argument one.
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
        ShopMapFragment_back target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind fails at the check above.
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

        daoHangView.setOnClickListener(null);
        daoHangView = null;
        shopInfoView.setOnClickListener(null);
        shopInfoView = null;
    }
}
