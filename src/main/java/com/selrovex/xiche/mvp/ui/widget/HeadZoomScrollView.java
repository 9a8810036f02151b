/*
 * Pull-to-zoom scroll view. Touch handling measures how far the finger has moved down since the
 * content reached the top, and sets the head view's layout height to its resting height plus half
 * that distance. On release it animates the height back to the height recorded when the pull
 * began. Nothing zooms until setZoomView is called.
 */
package com.selrovex.xiche.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose head view (setZoomView) grows while the content is pulled down at the top and
 * springs back when released. Scroll changes go to the OnScrollListener.
 */
public class HeadZoomScrollView extends ScrollView {
    /** The head grows by this share of the finger's way. */
    private static final float ZOOM_RATIO = 0.5f;
    private View zoomView;
    /**
     * Resting height of the head, recorded at the start of each pull and used as the spring-back
     * target.
     */
    private int zoomViewHeight;
    private float downY;
    private boolean zooming;
    private ValueAnimator springAnimator;
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here too, because a child that consumes the down event keeps it from
            // reaching onTouchEvent.
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!zooming) {
                        // While the content is scrolled away from the top, downY follows the
                        // finger, so a pull is measured only from where the top is reached.
                        if (getScrollY() != 0) {
                            downY = ev.getY();
                            break;
                        }
                        // Mid-spring the head is still enlarged, so the old resting height is kept
                        // instead of being read from the view.
                        if (springAnimator == null || !springAnimator.isRunning()) {
                            zoomViewHeight = zoomView.getHeight();
                        }
                    }
                    // A finger 120 px below downY gives a distance of 60, so the head is set to
                    // its resting height plus 60.
                    float distance = (ev.getY() - downY) * ZOOM_RATIO;
                    if (distance > 0 && getScrollY() == 0) {
                        if (springAnimator != null) {
                            springAnimator.cancel();
                        }
                        zooming = true;
                        setZoomHeight(zoomViewHeight + (int) distance);
                        // Consuming the move keeps the scroll view from scrolling while the head
                        // grows.
                        return true;
                    }
                    if (zooming) {
                        // The finger has gone back above its start, so the head snaps to its
                        // resting height and normal scrolling resumes.
                        zooming = false;
                        setZoomHeight(zoomViewHeight);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        springBack();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    private void springBack() {
        // Starts from the current enlarged height. Keeping the animator lets a new pull cancel it.
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomViewHeight);
        springAnimator = animator;
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
