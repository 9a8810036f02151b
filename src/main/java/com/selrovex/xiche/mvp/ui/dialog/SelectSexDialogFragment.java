/*
 * Shows a centered dialog with two check boxes and reports the chosen sex to a SexSelectListener,
 * then closes. onCreateDialog inflates dialog_select_sex into a BaseDialog and binds cbNan and
 * cbNv. It installs the click handlers after binding so they can reach both boxes. Each tap leaves
 * exactly one box checked, calls the listener with a label and a code, and dismisses the dialog.
 */
package com.selrovex.xiche.mvp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.BaseDialog;

public class SelectSexDialogFragment extends DialogFragment {


    @BindView(R.id.cbNan)
    CheckBox cbNan;
    @BindView(R.id.cbNv)
    CheckBox cbNv;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.dialogFragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_sex);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        unbinder = ButterKnife.bind(this, dialog);
        window.setWindowAnimations(R.style.dialog_anim_style);
        initClickListeners();
        return dialog;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private SexSelectListener sexListener;

    /**
     * Stores the callback that both click handlers call on every tap.
     */
    public void setmOnItemSelectedListener(SexSelectListener listener) {
        this.sexListener = listener;
    }

    public interface SexSelectListener {
        void onSexSelected(View v, String sex, int pos);
    }

    /**
     * A tap has already toggled the box when onClick runs, so isChecked gives the new state.
     * Tapping cbNan to checked reports "男" with 1; tapping it to unchecked checks cbNv instead and
     * reports "女" with 2. cbNv mirrors this, so each tap ends with one box checked and one
     * selection reported.
     */
    private void initClickListeners() {
        cbNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbNan.isChecked()) {
                    cbNan.setChecked(true);
                    cbNv.setChecked(false);
                    sexListener.onSexSelected(view, "男", 1);
                } else {
                    cbNan.setChecked(false);
                    cbNv.setChecked(true);
                    sexListener.onSexSelected(view, "女", 2);

                }
                // The dialog closes after every tap, whichever branch ran.
                dismiss();
            }
        });

        cbNv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbNv.isChecked()) {
                    cbNan.setChecked(false);
                    cbNv.setChecked(true);
                    sexListener.onSexSelected(view, "女", 2);
                } else {
                    cbNan.setChecked(true);
                    cbNv.setChecked(false);
                    sexListener.onSexSelected(view, "男", 1);

                }
                dismiss();
            }
        });
    }
}
