/*
 * Wires AdvFragment's views for ButterKnife. It finds imageView and tvSkip in the source view,
 * stores them on the fragment and routes clicks on either one to onViewClicked. Both views are
 * also kept here, so unbind can remove the click listeners as well as clear the fragment's fields.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class AdvFragment_ViewBinding implements Unbinder {
  private AdvFragment target;

  private View imageViewClickable;
  private View tvSkipClickable;

  @UiThread
  public AdvFragment_ViewBinding(final AdvFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickable = view;
    // DebouncingOnClickListener lets only one of several rapid taps through, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvSkip = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // listeners after unbinding.
    imageViewClickable.setOnClickListener(null);
    imageViewClickable = null;
    tvSkipClickable.setOnClickListener(null);
    tvSkipClickable = null;
  }
}
