// Working replacement for TwinklingRefreshLayout (the library is not served). Own code, written
// from the callers: a layout inflated from XML around one child list. Pulling the child down at its
// top and releasing past the header's height calls onRefresh; pulling it up at its end and releasing
// past the same height calls onLoadMore. finishRefreshing/finishLoadmore put the child back. With a
// pull switched off but over-scroll on, the child still follows the finger and springs back.
// View.setEnabled is not consulted (callers switch it off while the pulls stay on).
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headLayout;
    private final int headHeight;
    private final int maxPull;
    private final int touchSlop;
    private IHeaderView headerView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headHeight = (int) (60 * density);
        maxPull = (int) (120 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headLayout = new FrameLayout(context);
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    public void setHeaderView(IHeaderView header) {
        headerView = header;
        headLayout.removeAllViews();
        headLayout.addView(header.getView(),
                new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    public void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            moveTo(0);
        }
    }

    public void finishLoadmore() {
        if (loadingMore) {
            loadingMore = false;
            moveTo(0);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headLayout) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Decides whether a vertical move of dy starts a pull of the content. */
    private boolean startPull(float dy) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        if (dy > touchSlop && (enableRefresh || enableOverScroll) && !content.canScrollVertically(-1)) {
            pull = 1;
        } else if (dy < -touchSlop && (enableLoadmore || enableOverScroll) && !content.canScrollVertically(1)) {
            pull = -1;
        }
        return pull != 0;
    }

    /** The content follows half the finger's way, up to maxPull, in the direction of the pull. */
    private void pullTo(float dy) {
        float distance = Math.min(maxPull, Math.abs(dy) / 2);
        // A finger moved back past where it went down leaves the content at rest.
        moveTo(pull > 0 ? (dy > 0 ? distance : 0) : (dy < 0 ? -distance : 0));
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        int headShown = offset > 0 && enableRefresh ? (int) offset : 0;
        if (headLayout.getLayoutParams().height != headShown) {
            headLayout.getLayoutParams().height = headShown;
            headLayout.requestLayout();
        }
        if (headerView != null) {
            if (headShown > 0 && !refreshing) {
                headerView.onPullingDown(offset / headHeight, maxPull, headHeight);
            } else if (offset == 0) {
                headerView.reset();
            }
        }
    }

    private void release() {
        if (pull > 0 && enableRefresh && offset >= headHeight) {
            refreshing = true;
            moveTo(headHeight);
            if (headerView != null) {
                headerView.startAnim(maxPull, headHeight);
            }
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (pull < 0 && enableLoadmore && -offset >= headHeight) {
            loadingMore = true;
            moveTo(-headHeight);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else if (!refreshing && !loadingMore) {
            moveTo(0);
        }
        pull = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && startPull(ev.getY() - downY)) {
                    pullTo(ev.getY() - downY);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull != 0 || startPull(ev.getY() - downY)) {
                    pullTo(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
