/*
 * Generated ButterKnife binding for PingJiaFragment. The constructor assigns the six bound views
 * to the fragment's fields and sends commit-button taps to onViewClicked through a debouncing
 * listener. unbind nulls those fields, detaches the listener, and throws if it is called a second
 * time.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.StarBar;

public class PingJiaFragment_ViewBinding implements Unbinder {
  private PingJiaFragment target;

  /**
   * Kept only so that unbind can remove the button's click listener.
   */
  private View btnCommitView;

  @UiThread
  public PingJiaFragment_ViewBinding(final PingJiaFragment target, View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivGoodsImg, "field 'ivGoodsImg'", ImageView.class);
    target.tvPingFen = Utils.findRequiredViewAsType(source, R.id.tvPingFen, "field 'tvPingFen'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    View btnCommitClick = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(btnCommitClick, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = btnCommitClick;
    btnCommitClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no view argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJiaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvPingFen = null;
    target.starBar = null;
    target.etMark = null;
    target.recyclerView = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
