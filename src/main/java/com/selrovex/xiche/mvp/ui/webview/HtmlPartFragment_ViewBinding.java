/*
 * Attaches HtmlPartFragment's webView and scrollView fields to views found by id in a given root
 * view, and clears them again on unbind. findRequiredViewAsType fails if either view is missing or
 * has another type.
 */
package com.selrovex.xiche.mvp.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class HtmlPartFragment_ViewBinding implements Unbinder {
  private HtmlPartFragment target;

  @UiThread
  public HtmlPartFragment_ViewBinding(HtmlPartFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlPartFragment target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.scrollView = null;
  }
}
