/*
 * Wires a TabOrderFragment to its inflated layout. The constructor looks up each required view
 * from the source root and assigns it to the matching fragment field. It also attaches a
 * debouncing click listener to five tab rows, and all five route to the fragment's single
 * onViewClicked handler. Construction happens on the UI thread. unbind is called once at teardown:
 * it nulls the fragment's fields, removes the five listeners and drops the saved row views, and a
 * second call throws.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * were already cleared.
   */
  private TabOrderFragment fragment;

  /**
   * The five row views are also kept in this binder's own fields. By the time unbind detaches the
   * listeners, it has already nulled the fragment's fields, so these saved references are the only
   * way left to reach the rows.
   */
  private View rlAllView;

  private View rlWaitPayView;

  private View rlWaitHeXiaoView;

  private View rlWaitFeedBackView;

  private View rlFinshView;

  @UiThread
  public TabOrderFragment_ViewBinding(final TabOrderFragment fragment, View source) {
    this.fragment = fragment;

    fragment.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    fragment.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    fragment.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", ImageView.class);
    fragment.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
    fragment.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    fragment.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    // linAll and the other line* views are bound as TextView, so the layout must declare them as
    // TextView or a subclass, or the typed lookup throws.
    fragment.linAll = Utils.findRequiredViewAsType(source, R.id.linAll, "field 'linAll'", TextView.class);
    View view;
    // Each row is fetched once as a plain View and then cast for the field, so the same instance
    // serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onViewClicked'");
    fragment.rlAll = Utils.castView(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    rlAllView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step posted after the first
    // click has run. A fast double tap on a row therefore reaches onViewClicked once, and the
    // fragment tells the rows apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tvWaitPay, "field 'tvWaitPay'", TextView.class);
    fragment.lineWaitPay = Utils.findRequiredViewAsType(source, R.id.lineWaitPay, "field 'lineWaitPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWaitPay, "field 'rlWaitPay' and method 'onViewClicked'");
    fragment.rlWaitPay = Utils.castView(view, R.id.rlWaitPay, "field 'rlWaitPay'", RelativeLayout.class);
    rlWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvWaitHeXiao = Utils.findRequiredViewAsType(source, R.id.tvWaitHeXiao, "field 'tvWaitHeXiao'", TextView.class);
    fragment.lineWaitHeXiao = Utils.findRequiredViewAsType(source, R.id.lineWaitHeXiao, "field 'lineWaitHeXiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWaitHeXiao, "field 'rlWaitHeXiao' and method 'onViewClicked'");
    fragment.rlWaitHeXiao = Utils.castView(view, R.id.rlWaitHeXiao, "field 'rlWaitHeXiao'", RelativeLayout.class);
    rlWaitHeXiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvWaitFeedBack = Utils.findRequiredViewAsType(source, R.id.tvWaitFeedBack, "field 'tvWaitFeedBack'", TextView.class);
    fragment.lineWaitFeedBack = Utils.findRequiredViewAsType(source, R.id.lineWaitFeedBack, "field 'lineWaitFeedBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWaitFeedBack, "field 'rlWaitFeedBack' and method 'onViewClicked'");
    fragment.rlWaitFeedBack = Utils.castView(view, R.id.rlWaitFeedBack, "field 'rlWaitFeedBack'", RelativeLayout.class);
    rlWaitFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvFinsh = Utils.findRequiredViewAsType(source, R.id.tvFinsh, "field 'tvFinsh'", TextView.class);
    fragment.lineFinsh = Utils.findRequiredViewAsType(source, R.id.lineFinsh, "field 'lineFinsh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFinsh, "field 'rlFinsh' and method 'onViewClicked'");
    fragment.rlFinsh = Utils.castView(view, R.id.rlFinsh, "field 'rlFinsh'", RelativeLayout.class);
    rlFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the binder field be cleared before the fragment fields. A repeated
    // call then sees null and throws instead of nulling fields a second time.
    TabOrderFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.empty_view = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.ivEmptyImage = null;
    target.tvEmptyTitle = null;
    target.twinklingRefreshLayout = null;
    target.tvAll = null;
    target.linAll = null;
    target.rlAll = null;
    target.tvWaitPay = null;
    target.lineWaitPay = null;
    target.rlWaitPay = null;
    target.tvWaitHeXiao = null;
    target.lineWaitHeXiao = null;
    target.rlWaitHeXiao = null;
    target.tvWaitFeedBack = null;
    target.lineWaitFeedBack = null;
    target.rlWaitFeedBack = null;
    target.tvFinsh = null;
    target.lineFinsh = null;
    target.rlFinsh = null;

    // Listeners are removed through the saved row views. Each anonymous listener captures the
    // fragment, so leaving it attached would keep the fragment reachable for as long as the views
    // exist.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlWaitPayView.setOnClickListener(null);
    rlWaitPayView = null;
    rlWaitHeXiaoView.setOnClickListener(null);
    rlWaitHeXiaoView = null;
    rlWaitFeedBackView.setOnClickListener(null);
    rlWaitFeedBackView = null;
    rlFinshView.setOnClickListener(null);
    rlFinshView = null;
  }
}
