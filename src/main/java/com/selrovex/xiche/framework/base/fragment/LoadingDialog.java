/*
 * Loading indicator shown as a DialogFragment: a centred, untitled layout that touches outside
 * cannot close. The back key is intercepted; with a DismissListener set it dismisses the dialog
 * and notifies the listener, and the key is consumed either way, so without a listener back does
 * nothing. AppActivity and BaseFragment register themselves as the listener.
 */
package com.selrovex.xiche.framework.base.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.selrovex.xiche.framework.R;
import com.selrovex.xiche.framework.base.BaseDialog;

public class LoadingDialog extends DialogFragment {

    /**
     * Not saved with the fragment, so a dialog the framework recreates starts without a listener.
     */
    private DismissListener dismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BaseDialog dialog = new BaseDialog(getActivity(), R.style.screenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER; //设置对话框居中显示
        window.setAttributes(lp);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Dismissing from hideLoading never reaches dismissListener; only this back-key
                // path does.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissListener != null) {
                        dialog.dismiss();
                        dismissListener.onDismiss(dialogInterface);
                    }
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    public interface DismissListener {

        void onDismiss(DialogInterface dialog);
    }

    public void setOnMDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
