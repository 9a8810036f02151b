/*
 * Dialog base that gives subclasses two hooks. dispatchTouchEvent forwards every event to
 * onTouchListener before normal dispatch, and onTouchEvent calls onTouchOutside for a press that
 * starts beyond the decor view's bounds. Both hooks are empty here and consume nothing.
 */
package com.selrovex.xiche.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dialog that reports its touch events to subclasses: every touch to onTouchListener, and a touch
 * that lands outside the dialog's window to onTouchOutside.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Called before super, so the hook sees the event even when a child view consumes it.
        onTouchListener(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        View decor = getWindow() == null ? null : getWindow().getDecorView();
        // Only ACTION_DOWN counts, so one gesture triggers onTouchOutside once. Coordinates are
        // relative to the window, so negative values or values past the decor's width or height
        // lie outside; for example, x of -5 on a 300px-wide decor counts as outside.
        if (event.getAction() == MotionEvent.ACTION_DOWN && decor != null
                && (event.getX() < 0 || event.getY() < 0
                || event.getX() > decor.getWidth() || event.getY() > decor.getHeight())) {
            onTouchOutside();
        }
        // super still runs, so the dialog's own handling of touches outside it is unchanged.
        return super.onTouchEvent(event);
    }

    protected void onTouchOutside() {
    }

    protected void onTouchListener(MotionEvent event) {
    }
}
