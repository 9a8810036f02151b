package com.selrovex.xiche.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports each change of its alpha to the OnAlphaChange listener. While fully
 * transparent it takes no touches, so the views under it stay usable.
 */
public class StatusListenerRelativeLayout extends RelativeLayout {
    private OnAlphaChange onAlphaChange;

    public interface OnAlphaChange {
        void onAlphaChange(float alpha);
    }

    public StatusListenerRelativeLayout(Context context) {
        super(context);
    }

    public StatusListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusListenerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAlphaChange(OnAlphaChange onAlphaChange) {
        this.onAlphaChange = onAlphaChange;
    }

    @Override
    public void setAlpha(float alpha) {
        boolean changed = alpha != getAlpha();
        super.setAlpha(alpha);
        if (changed && onAlphaChange != null) {
            onAlphaChange.onAlphaChange(alpha);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return getAlpha() > 0 && super.dispatchTouchEvent(ev);
    }
}
