/*
 * Collects the dialog texts and two click listeners through chained setters, then build turns them
 * into a support AlertDialog. Its negative and positive buttons are wired through forward, which
 * adapts the dialog callback to a View.OnClickListener by looking up the pressed button's view.
 * Setters may be called in any order; only values set before build are used, and each build
 * creates a new dialog.
 */
package com.selrovex.xiche.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Builds a confirm dialog: a title, a message and a cancel and an OK button. A tap on a button
 * closes the dialog and is passed to that button's listener with the button's view.
 */
public class ConfirmDialogBuilder {
    private final Context context;
    private String title;
    private String message;
    private String cancelText;
    private String okText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialogBuilder setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public ConfirmDialogBuilder setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public ConfirmDialogBuilder setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * The cancel text goes on the negative button and the OK text on the positive one. The dialog
     * is created but not shown, so the caller must call show().
     */
    public Dialog build() {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, forward(cancelListener))
                .setPositiveButton(okText, forward(okListener))
                .create();
    }

    /**
     * The listener is captured at build time. A null listener still lets the button close the
     * dialog, since AlertDialog dismisses after a button click.
     */
    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, and getButton maps it to the
                    // matching Button view that is handed to the listener.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
