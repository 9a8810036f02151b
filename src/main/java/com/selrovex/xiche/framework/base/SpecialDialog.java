/*
 * A BaseDialog subclass that forwards its two touch hooks to optional listeners. The first hook
 * fires on touches outside the dialog, and the second passes along the MotionEvent from a touch on
 * the dialog. When no listener is set, the hook does nothing.
 */
package com.selrovex.xiche.framework.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;

public class SpecialDialog extends BaseDialog {

    public SpecialDialog(@NonNull Context context) {
        super(context);
    }

    public SpecialDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SpecialDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /** 接收dialog以外区域触屏事件的接口 */
    protected OnTouchOutsideListener onTouchOutsideListener;
    /** 接收dialog触屏事件的接口 */
    protected OnTouchListener onTouchListener;

    @Override
    protected void onTouchOutside() {
        // Null check: a missing listener simply drops the event.
        if (null != onTouchOutsideListener) {
            onTouchOutsideListener.onTouchOutsideListener();
        }
    }

    @Override
    protected void onTouchListener(MotionEvent event) {
        if (null != onTouchListener) {
            onTouchListener.onTouchListener(event);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnTouchOutsideListener(OnTouchOutsideListener l){
        onTouchOutsideListener = l;
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnTouchListener(OnTouchListener l){
        onTouchListener = l;
    }


    public interface OnTouchOutsideListener{
        void onTouchOutsideListener();
    }

    public interface OnTouchListener{
        void onTouchListener(MotionEvent event);
    }
}
