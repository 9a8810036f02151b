/*
 * Builds the refresh header in code as a row of arrow, spinner and hint text. The pull-to-refresh
 * layout drives it through IHeaderView: onPullingDown while dragging, startAnim once refreshing
 * begins, and reset afterwards. The arrow image and text color are left to the caller.
 */
package com.selrovex.xiche.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Header of the pull-to-refresh layout: an arrow and a hint while pulling (the arrow turns up once
 * the pull is far enough to refresh), a spinner while the refresh runs.
 */
public class RefreshLoadingView extends LinearLayout implements IHeaderView {
    private static final String PULL_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "释放刷新";
    private static final String REFRESHING_TEXT = "正在刷新...";

    private final ImageView ivArrow;
    private final ProgressBar progressBar;
    private final TextView tvHint;

    public RefreshLoadingView(Context context) {
        this(context, null);
    }

    public RefreshLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts twenty density-independent pixels to pixels, e.g. 60 at density 3. The spinner
        // uses the same slot size as the arrow, and half of it pads the text.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        ivArrow = new ImageView(context);
        addView(ivArrow, new LayoutParams(size, size));
        progressBar = new ProgressBar(context);
        // Hidden until startAnim, since only one of arrow and spinner shows at a time.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        tvHint = new TextView(context);
        tvHint.setPadding(size / 2, 0, 0, 0);
        tvHint.setText(PULL_TEXT);
        addView(tvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setArrowResource(@DrawableRes int resId) {
        ivArrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        tvHint.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        ivArrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        // A fraction of 1 or more means the pull has passed the refresh threshold, so the arrow
        // turns 180 degrees and the hint asks to release.
        boolean ready = fraction >= 1f;
        ivArrow.setRotation(ready ? 180f : 0f);
        tvHint.setText(ready ? RELEASE_TEXT : PULL_TEXT);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        ivArrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvHint.setText(REFRESHING_TEXT);
    }

    @Override
    public void reset() {
        // Restores the pulling state, so the next pull starts with an unrotated arrow and the pull
        // hint.
        ivArrow.setVisibility(VISIBLE);
        ivArrow.setRotation(0f);
        progressBar.setVisibility(GONE);
        tvHint.setText(PULL_TEXT);
    }
}
