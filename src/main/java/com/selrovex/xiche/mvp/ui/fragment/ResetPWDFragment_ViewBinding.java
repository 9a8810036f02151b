/*
 * Binds ResetPWDFragment's six view fields to the inflated layout and routes clicks on the
 * get-code and commit buttons to onViewClicked. The constructor looks up each id in source,
 * failing with the quoted description if a view is missing or of the wrong class. The two
 * clickable views are also kept in getCodeView and commitView. unbind reverses all of this once,
 * clearing the fields and detaching both click listeners.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class ResetPWDFragment_ViewBinding implements Unbinder {
  private ResetPWDFragment target;

  /**
   * Kept only so unbind can remove the click listeners after the fragment's own fields are nulled.
   */
  private View getCodeView;
  private View commitView;

  @UiThread
  public ResetPWDFragment_ViewBinding(final ResetPWDFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerfyCode = Utils.findRequiredViewAsType(source, R.id.etVerfyCode, "field 'etVerfyCode'", EditText.class);
    // The description names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.btnGetVerfyCode, "field 'btnGetVerfyCode' and method 'onViewClicked'");
    target.btnGetVerfyCode = Utils.castView(view, R.id.btnGetVerfyCode, "field 'btnGetVerfyCode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener drops taps that arrive before its posted reset runs, so a quick
    // double tap reaches onViewClicked once; the view is passed on so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPWD = Utils.findRequiredViewAsType(source, R.id.etPWD, "field 'etPWD'", EditText.class);
    target.etPWD2 = Utils.findRequiredViewAsType(source, R.id.etPWD2, "field 'etPWD2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    commitView = view;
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
    ResetPWDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerfyCode = null;
    target.btnGetVerfyCode = null;
    target.etPWD = null;
    target.etPWD2 = null;
    target.btnCommit = null;

    // Detaching the listeners drops the anonymous listeners, which hold the fragment through the
    // captured final target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
