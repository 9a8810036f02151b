/*
 * Shows a centered dialog with a text field and a commit button, and passes the trimmed text to a
 * NameCommitListener before closing. onCreateDialog builds a BaseDialog from dialog_update_name
 * and binds etNiCheng and btnCommit. It hooks the button only after binding, since the handler
 * needs both views.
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
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.BaseDialog;

public class UpdateNameDialogFragment extends DialogFragment {


    @BindView(R.id.etNiCheng)
    EditText etNiCheng;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.dialogFragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_name);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        unbinder = ButterKnife.bind(this, dialog);
        window.setWindowAnimations(R.style.dialog_anim_style);
        initCommitButton();

        return dialog;
    }

    private void initCommitButton() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the button still closes the dialog. The text is trimmed, so
                // input "  Tom " arrives as "Tom", and input of only spaces arrives empty.
                if (commitListener != null) {
                    commitListener.onCommit(view, etNiCheng.getText().toString().trim());
                }
                // The dialog closes on every commit tap, whether or not a listener was set.
                dismiss();
            }
        });
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private NameCommitListener commitListener;

    /**
     * Can be set at any time before the tap, because the handler reads the field when clicked, not
     * when it is wired.
     */
    public void setOnCommitListener(NameCommitListener listener) {
        this.commitListener = listener;
    }

    public interface NameCommitListener {
        void onCommit(View view, String name);
    }
}
