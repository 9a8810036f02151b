/*
 * Binds a RegiestFragment to the view tree passed as source. The constructor looks up eight views
 * by id, stores them in the fragment's fields, and sends clicks on btnGetVerfyCode, btnRegiest and
 * tvTiaoKuan to the fragment's onViewClicked(View). Those three views are also held here so
 * unbind() can detach their listeners after it nulls the fragment's fields.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovex.xiche.R;

public class RegiestFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind(), which uses null here to detect a second call.
     */
    private RegiestFragment target;

    private View viewGetVerfyCode;

    private View viewRegiest;

    private View viewTiaoKuan;

    /**
     * Must run on the main thread. A missing id, or a view of another class, makes the ButterKnife
     * lookup throw IllegalStateException naming the quoted field, and fields assigned before the
     * failure stay set.
     */
    @UiThread
    public RegiestFragment_ViewBinding(final RegiestFragment target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPWD = Utils.findRequiredViewAsType(source, R.id.etPWD, "field 'etPWD'", EditText.class);
        target.etPWD2 = Utils.findRequiredViewAsType(source, R.id.etPWD2, "field 'etPWD2'", EditText.class);
        target.etVerfyCode = Utils.findRequiredViewAsType(source, R.id.etVerfyCode, "field 'etVerfyCode'", EditText.class);
        // The untyped view serves two uses, the typed field and the click listener, which is why
        // the description names both.
        view = Utils.findRequiredView(source, R.id.btnGetVerfyCode, "field 'btnGetVerfyCode' and method 'onViewClicked'");
        target.btnGetVerfyCode = Utils.castView(view, R.id.btnGetVerfyCode, "field 'btnGetVerfyCode'", Button.class);
        viewGetVerfyCode = view;
        // All three listeners call the same onViewClicked(View) with the tapped view. The
        // debouncing base class ignores a click that arrives before the main thread has finished
        // with the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRegiest, "field 'btnRegiest' and method 'onViewClicked'");
        target.btnRegiest = Utils.castView(view, R.id.btnRegiest, "field 'btnRegiest'", Button.class);
        viewRegiest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbAcceptTiaoKuan = Utils.findRequiredViewAsType(source, R.id.cbAcceptTiaoKuan, "field 'cbAcceptTiaoKuan'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvTiaoKuan, "field 'tvTiaoKuan' and method 'onViewClicked'");
        target.tvTiaoKuan = Utils.castView(view, R.id.tvTiaoKuan, "field 'tvTiaoKuan'", TextView.class);
        viewTiaoKuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegiestFragment target = this.target;
        // Nulling target before anything else makes a second unbind() fail here instead of running
        // on fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPWD = null;
        target.etPWD2 = null;
        target.etVerfyCode = null;
        target.btnGetVerfyCode = null;
        target.btnRegiest = null;
        target.cbAcceptTiaoKuan = null;
        target.tvTiaoKuan = null;

        viewGetVerfyCode.setOnClickListener(null);
        viewGetVerfyCode = null;
        viewRegiest.setOnClickListener(null);
        viewRegiest = null;
        viewTiaoKuan.setOnClickListener(null);
        viewTiaoKuan = null;
    }
}
