/*
 * Holds a mark kept between 0 and 5 and paints it as five stars, the last one partly filled.
 * Callers and touches both go through setStarMark, which rounds up in whole-star mode, clamps and
 * redraws. Only the touch path calls the listener, and only when the stored mark changed.
 * onMeasure, onDraw and onTouchEvent all place stars with the same starSize and spacing, so they
 * must stay in step. onDraw rebuilds the one shared Path with makeStar for each star before
 * painting it.
 */
package com.selrovex.xiche.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a mark from 0 to 5; the filled part of the row is the mark. When
 * touchable, a tap or drag sets the mark from the touch position (whole stars with
 * setIntegerMark(true)) and reports a changed mark to the OnStarChangeListener.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = 0xFFFFA000;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Pixel sizes from 16dp and 4dp. At density 2 a star is 32 px with an 8 px gap, so each star
     * slot is 40 px wide.
     */
    private final int starSize;
    private final int spacing;
    private float starMark;
    private boolean touchable = true;
    /**
     * Read only when a mark is set, so switching it on does not round the mark already stored.
     */
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        spacing = (int) (4 * density);
    }

    public void setStarMark(float mark) {
        if (integerMark) {
            // Rounds up before clamping, so 2.1 becomes 3 and a touch just inside a star selects
            // that whole star.
            mark = (float) Math.ceil(mark);
        }
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 32 px stars and 8 px gaps the content is 5*32 + 4*8 = 192 px wide and 32 px tall,
        // plus padding; resolveSize then fits this to the parent's spec.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Measured from the first star's left edge, so x is negative left of it.
            float x = event.getX() - getPaddingLeft();
            // Each star with the gap after it counts as one unit; a touch on a gap takes the star left of it.
            float mark = x / (starSize + spacing);
            int whole = (int) mark;
            // part is how much of the star the touch covers, capped at 1 over a gap. With 40 px
            // slots, x = 90 gives whole 2 and part (90 - 80) / 32 = 0.3125, a mark of 2.3125. x =
            // 115 gives 1.09, capped to 1, a mark of 3. Left of the first star part is negative
            // and is raised to 0 below.
            float part = Math.min(1f, (x - whole * (starSize + spacing)) / starSize);
            // Kept so the listener fires only on a real change, for example not on every MOVE
            // within one star in whole-star mode.
            float old = starMark;
            setStarMark(whole + Math.max(0f, part));
            if (starMark != old && onStarChangeListener != null) {
                onStarChangeListener.onStarChange(starMark);
            }
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                // Keeps the parent from taking the gesture, so a sideways drag goes on adjusting
                // the mark.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            makeStar(left, top);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(star, paint);
            // For a mark of 2.3, stars 0 and 1 get 1, star 2 gets 0.3, and stars 3 and 4 get
            // nothing.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // save and restore limit the clip to this star; without them it would also cut the
                // stars drawn after it.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /** Five-pointed star inside the square at (left, top). */
    private void makeStar(float left, float top) {
        // Clears the previous outline, since the same Path serves every star.
        star.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting at -90 degrees, which is the top tip. Even
            // points are tips at r and odd points are inner corners at 0.4 r.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
