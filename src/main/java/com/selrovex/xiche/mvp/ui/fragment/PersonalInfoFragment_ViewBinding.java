/*
 * Wires PersonalInfoFragment's views for ButterKnife. The constructor looks up each bound view in
 * the inflated layout, assigns it to the fragment's field, and connects the four row layouts to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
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

import com.selrovex.xiche.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding has already been
   * released.
   */
  private PersonalInfoFragment target;

  /**
   * The four clickable rows are kept here so that unbind can still remove their listeners after
   * the fragment's own fields are nulled.
   */
  private View userImgView;
  private View zhangHaoView;
  private View nameView;
  private View sexView;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.ivUserImg, "field 'ivUserImg'", ImageView.class);
    // findRequiredView fails when the id is missing from the layout, and this message names the
    // field and the method in that error.
    View lluserImgClick = Utils.findRequiredView(source, R.id.lluserImg, "field 'lluserImg' and method 'onViewClicked'");
    target.lluserImg = Utils.castView(lluserImgClick, R.id.lluserImg, "field 'lluserImg'", LinearLayout.class);
    userImgView = lluserImgClick;
    // DebouncingOnClickListener filters quick repeat taps before forwarding to onViewClicked with
    // the tapped view, whose id selects the case there.
    lluserImgClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    View llZhangHaoClick = Utils.findRequiredView(source, R.id.llZhangHao, "field 'llZhangHao' and method 'onViewClicked'");
    target.llZhangHao = Utils.castView(llZhangHaoClick, R.id.llZhangHao, "field 'llZhangHao'", LinearLayout.class);
    zhangHaoView = llZhangHaoClick;
    llZhangHaoClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNiCheng = Utils.findRequiredViewAsType(source, R.id.tvNiCheng, "field 'tvNiCheng'", TextView.class);
    View llNeChengClick = Utils.findRequiredView(source, R.id.llNeCheng, "field 'llNeCheng' and method 'onViewClicked'");
    target.llNeCheng = Utils.castView(llNeChengClick, R.id.llNeCheng, "field 'llNeCheng'", LinearLayout.class);
    nameView = llNeChengClick;
    llNeChengClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvXingBie = Utils.findRequiredViewAsType(source, R.id.tvXingBie, "field 'tvXingBie'", TextView.class);
    View llXingBieClick = Utils.findRequiredView(source, R.id.llXingBie, "field 'llXingBie' and method 'onViewClicked'");
    target.llXingBie = Utils.castView(llXingBieClick, R.id.llXingBie, "field 'llXingBie'", LinearLayout.class);
    sexView = llXingBieClick;
    llXingBieClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.lluserImg = null;
    target.tvPhone = null;
    target.llZhangHao = null;
    target.tvNiCheng = null;
    target.llNeCheng = null;
    target.tvXingBie = null;
    target.llXingBie = null;
    target.twinklingRefreshLayout = null;

    // Listeners are removed so the row views no longer hold a reference back to the fragment.
    userImgView.setOnClickListener(null);
    userImgView = null;
    zhangHaoView.setOnClickListener(null);
    zhangHaoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
  }
}
