/*
 * Binds an UpdateNiChengFragment's etNiCheng text field and btnSave button, and forwards btnSave
 * taps through a debouncing listener to the fragment's no-argument onViewClicked(). unbind() nulls
 * both fields, removes that listener, and may run only once.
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

public class UpdateNiChengFragment_ViewBinding implements Unbinder {
    private UpdateNiChengFragment target;

    private View viewSave;

    @UiThread
    public UpdateNiChengFragment_ViewBinding(final UpdateNiChengFragment target, View source) {
        this.target = target;

        View view;
        target.etNiCheng = Utils.findRequiredViewAsType(source, R.id.etNiCheng, "field 'etNiCheng'", EditText.class);
        // btnSave is fetched raw, cast to Button for the field, and kept in viewSave so unbind()
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateNiChengFragment target = this.target;
        // A null target means unbind() already ran, so the call fails before viewSave, which is
        // already null, could be dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNiCheng = null;
        target.btnSave = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
