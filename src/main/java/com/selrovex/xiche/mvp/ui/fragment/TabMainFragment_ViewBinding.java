/*
 * Connects a TabMainFragment to the views inside a layout root and later disconnects them. The
 * constructor looks up each view by resource id and stores it in a field of the fragment. It also
 * gives ten clickable views a listener that forwards the click to the fragment's single
 * onViewClicked method. unbind undoes this by clearing those fields and removing the listeners. It
 * may run only once per binding object.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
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
import com.selrovex.xiche.mvp.ui.widget.StatusListenerRelativeLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared, which is how a second unbind call is detected.
   */
  private TabMainFragment target;

  /**
   * Each view* field keeps the exact view that received a click listener, so unbind can still
   * detach it after the fragment's own field is nulled; ivMsg and ivMsg2 are held only here, since
   * the fragment has no field for them.
   */
  private View viewEmptyView;

  private View viewLlLoc;

  private View viewLlSearch;

  private View viewIvLoc;

  private View viewIvSearch2;

  private View viewIvLoc2;

  private View viewLlSort;

  private View viewLlServerType;

  private View viewIvMsg;

  private View viewIvMsg2;

  @UiThread
  public TabMainFragment_ViewBinding(final TabMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted description names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view' and method 'onViewClicked'");
    target.empty_view = view;
    viewEmptyView = view;
    // The debouncing listener ignores further clicks on any bound view until it re-enables itself
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step, failing if the view is
    // missing or is not a RecyclerView; this form is used for views that need no listener.
    target.recyclerViewBanner = Utils.findRequiredViewAsType(source, R.id.recyclerViewBanner, "field 'recyclerViewBanner'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tvLoc, "field 'tvLoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLoc, "field 'llLoc' and method 'onViewClicked'");
    // Finding and casting are split here because the untyped view is also needed for the listener
    // and for viewLlLoc, while the field needs the LinearLayout type.
    target.llLoc = Utils.castView(view, R.id.llLoc, "field 'llLoc'", LinearLayout.class);
    viewLlLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoc, "field 'ivLoc' and method 'onViewClicked'");
    target.ivLoc = Utils.castView(view, R.id.ivLoc, "field 'ivLoc'", ImageView.class);
    viewIvLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollingHeader = Utils.findRequiredViewAsType(source, R.id.scrolling_header, "field 'scrollingHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSearch2, "field 'ivSearch2' and method 'onViewClicked'");
    target.ivSearch2 = Utils.castView(view, R.id.ivSearch2, "field 'ivSearch2'", ImageView.class);
    viewIvSearch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoc2, "field 'ivLoc2' and method 'onViewClicked'");
    target.ivLoc2 = Utils.castView(view, R.id.ivLoc2, "field 'ivLoc2'", ImageView.class);
    viewIvLoc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search box is bound as the StatusListenerRelativeLayout widget type, so changing its
    // class in the layout requires changing this line too.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", StatusListenerRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llSort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = Utils.castView(view, R.id.llSort, "field 'llSort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llServerType, "field 'llServerType' and method 'onViewClicked'");
    target.llServerType = Utils.castView(view, R.id.llServerType, "field 'llServerType'", LinearLayout.class);
    viewLlServerType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field recyclerView is bound to id rv, not to an id of the same name, so renaming either
    // side means editing this line.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", EmptyRecyclerView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", ImageView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tvSortType, "field 'tvSortType'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", TextView.class);
    target.ivServiceType = Utils.findRequiredViewAsType(source, R.id.ivServiceType, "field 'ivServiceType'", ImageView.class);
    target.ivSortType = Utils.findRequiredViewAsType(source, R.id.ivSortType, "field 'ivSortType'", ImageView.class);
    // Only a click handler is attached to ivMsg; the fragment never receives a reference to this
    // view.
    view = Utils.findRequiredView(source, R.id.ivMsg, "method 'onViewClicked'");
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMsg2, "method 'onViewClicked'");
    viewIvMsg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any cleanup, so a second call
    // to unbind throws instead of clearing twice.
    TabMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected once the fragment drops its layout; after
    // this, any fragment code that reads them will see null.
    target.empty_view = null;
    target.recyclerViewBanner = null;
    target.coordinatorLayout = null;
    target.twinklingRefreshLayout = null;
    target.tvLoc = null;
    target.llLoc = null;
    target.llSearch = null;
    target.ivLoc = null;
    target.scrollingHeader = null;
    target.ivSearch2 = null;
    target.ivLoc2 = null;
    target.editSearch = null;
    target.llSort = null;
    target.llServerType = null;
    target.recyclerView = null;
    target.ivEmptyImage = null;
    target.tvEmptyTitle = null;
    target.tvSortType = null;
    target.tvServiceType = null;
    target.ivServiceType = null;
    target.ivSortType = null;

    // Each listener is an inner class that captures the fragment, so it is removed here; if it
    // stayed, a retained view would keep the fragment alive and could still call onViewClicked
    // after unbinding.
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
    viewLlLoc.setOnClickListener(null);
    viewLlLoc = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewIvLoc.setOnClickListener(null);
    viewIvLoc = null;
    viewIvSearch2.setOnClickListener(null);
    viewIvSearch2 = null;
    viewIvLoc2.setOnClickListener(null);
    viewIvLoc2 = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlServerType.setOnClickListener(null);
    viewLlServerType = null;
    // ivMsg and ivMsg2 have no field on the fragment to clear, so removing the listener and
    // dropping this reference is their only cleanup.
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewIvMsg2.setOnClickListener(null);
    viewIvMsg2 = null;
  }
}
