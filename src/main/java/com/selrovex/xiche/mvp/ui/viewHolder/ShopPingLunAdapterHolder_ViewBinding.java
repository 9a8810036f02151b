/*
 * Binds the views of a ShopPingLunAdapterHolder row by resource id and releases them again through
 * the ButterKnife Unbinder contract. The constructor assigns each of the ten annotated fields from
 * the source view. unbind sets them all back to null and drops the target, so an instance can be
 * unbound only once.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.NestedRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.StarBar;

public class ShopPingLunAdapterHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private ShopPingLunAdapterHolder target;

    @UiThread
    public ShopPingLunAdapterHolder_ViewBinding(ShopPingLunAdapterHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the stated
        // class, and the quoted field name goes into that error message.
        target.nrvCommentImgs = Utils.findRequiredViewAsType(source, R.id.nrvCommentImgs, "field 'nrvCommentImgs'", NestedRecyclerView.class);
        target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.ivUserImg, "field 'ivUserImg'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivVIP = Utils.findRequiredViewAsType(source, R.id.ivVIP, "field 'ivVIP'", ImageView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
        target.tvDaFen = Utils.findRequiredViewAsType(source, R.id.tvDaFen, "field 'tvDaFen'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.tvHuiFuTime = Utils.findRequiredViewAsType(source, R.id.tvHuiFuTime, "field 'tvHuiFuTime'", TextView.class);
        target.tvHuiFuComtent = Utils.findRequiredViewAsType(source, R.id.tvHuiFuComtent, "field 'tvHuiFuComtent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopPingLunAdapterHolder target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.nrvCommentImgs = null;
        target.ivUserImg = null;
        target.tvUserName = null;
        target.ivVIP = null;
        target.tvCommentTime = null;
        target.tvDaFen = null;
        target.starBar = null;
        target.tvComment = null;
        target.tvHuiFuTime = null;
        target.tvHuiFuComtent = null;
    }
}
