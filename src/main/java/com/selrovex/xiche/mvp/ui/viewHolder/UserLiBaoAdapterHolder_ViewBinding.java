/*
 * Fills the UserLiBaoAdapterHolder's eight view fields (four texts, the use button and three
 * images) from the row view, and releases them all in unbind. Each lookup is independent, so their
 * order does not matter.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class UserLiBaoAdapterHolder_ViewBinding implements Unbinder {
  private UserLiBaoAdapterHolder target;

  @UiThread
  public UserLiBaoAdapterHolder_ViewBinding(UserLiBaoAdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the row layout lacks the id or holds another view type, so a
    // layout change without the matching field change fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
    target.ivYiShiYong = Utils.findRequiredViewAsType(source, R.id.ivYiShiYong, "field 'ivYiShiYong'", ImageView.class);
    target.ivGuoQi = Utils.findRequiredViewAsType(source, R.id.ivGuoQi, "field 'ivGuoQi'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLiBaoAdapterHolder target = this.target;
    // Guards against a double unbind: target is null only after an unbind has completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvType = null;
    target.tvTime = null;
    target.btnUse = null;
    target.ivYiShiYong = null;
    target.ivGuoQi = null;
    target.ivType = null;
  }
}
