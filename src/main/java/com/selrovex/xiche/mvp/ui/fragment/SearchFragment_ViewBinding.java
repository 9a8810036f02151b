/*
 * Connects SearchFragment's annotated fields to views found under a root view, and routes three
 * clicks to onViewClicked. The constructor looks up each id in source, checks the view's type, and
 * writes straight into the fragment's package-private fields. That is why this class shares the
 * fragment's package. It keeps its own references to the three clickable views so that unbind can
 * still remove their listeners after nulling the fragment's fields. unbind works once; a second
 * call throws.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null here means the bindings are already
   * released.
   */
  private SearchFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those before it detaches the
   * listeners.
   */
  private View viewBtnClearSearchHistory;

  private View viewRlBack;

  private View viewTvGoSearch;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is missing
    // under source. A layout lacking any of these ids therefore fails at bind time, not on first
    // use.
    target.empty_view_history = Utils.findRequiredView(source, R.id.empty_view_history, "field 'empty_view_history'");
    target.empty_view_service = Utils.findRequiredView(source, R.id.empty_view_service, "field 'empty_view_service'");
    target.empty_view_shop = Utils.findRequiredView(source, R.id.empty_view_shop, "field 'empty_view_shop'");
    view = Utils.findRequiredView(source, R.id.btnClearSearchHistory, "field 'btnClearSearchHistory' and method 'onViewClicked'");
    // castView checks the found view against Button and throws, naming the field, on a mismatch.
    target.btnClearSearchHistory = Utils.castView(view, R.id.btnClearSearchHistory, "field 'btnClearSearchHistory'", Button.class);
    viewBtnClearSearchHistory = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that have
    // no click handler.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGoSearch, "field 'tvGoSearch' and method 'onViewClicked'");
    target.tvGoSearch = Utils.castView(view, R.id.tvGoSearch, "field 'tvGoSearch'", TextView.class);
    viewTvGoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerViewService, "field 'recyclerViewService'", EmptyRecyclerView.class);
    target.rlServiceList = Utils.findRequiredViewAsType(source, R.id.rlServiceList, "field 'rlServiceList'", RelativeLayout.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", EmptyRecyclerView.class);
    target.rlShopList = Utils.findRequiredViewAsType(source, R.id.rlShopList, "field 'rlShopList'", RelativeLayout.class);
    target.recyclerViewSearchHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchHistory, "field 'recyclerViewSearchHistory'", EmptyRecyclerView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlSearchHistory, "field 'rlSearchHistory'", LinearLayout.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above holds on any later call.
    this.target = null;

    target.empty_view_history = null;
    target.empty_view_service = null;
    target.empty_view_shop = null;
    target.btnClearSearchHistory = null;
    target.rlBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvGoSearch = null;
    target.recyclerViewService = null;
    target.rlServiceList = null;
    target.recyclerViewShop = null;
    target.rlShopList = null;
    target.recyclerViewSearchHistory = null;
    target.rlSearchHistory = null;
    target.twinklingRefreshLayout = null;

    // Listeners are removed through the saved views, because the fragment's own fields are already
    // null at this point.
    viewBtnClearSearchHistory.setOnClickListener(null);
    viewBtnClearSearchHistory = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvGoSearch.setOnClickListener(null);
    viewTvGoSearch = null;
  }
}
