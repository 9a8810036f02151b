/*
 * Assigns the popup's five annotated view fields from an inflated view and clears them again. Each
 * lookup is required, so a layout missing any of the ids fails while this object is being built.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;

public class ServiceSelectorPopupWin_ViewBinding implements Unbinder {
    private ServiceSelectorPopupWin target;

    @UiThread
    public ServiceSelectorPopupWin_ViewBinding(ServiceSelectorPopupWin target, View source) {
        // Kept so that unbind() knows which object to clear.
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'recyclerViewCategory'", EmptyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceSelectorPopupWin target = this.target;
        // A second unbind() throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the popup's references into the inflated view hierarchy.
        target.view = null;
        target.tvEmptyTitle = null;
        target.empty_view = null;
        target.recyclerView = null;
        target.recyclerViewCategory = null;
    }
}
