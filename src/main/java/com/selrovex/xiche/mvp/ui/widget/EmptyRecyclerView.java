/*
 * Keeps an optional empty view in step with the adapter's item count by observing the current
 * adapter. setAdapter moves the observer from the old adapter to the new one, and every observed
 * change reruns checkIfEmpty before reaching the listener. Also offers top and bottom scroll
 * checks.
 */
package com.selrovex.xiche.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView with an empty view: the empty view shows while the adapter has no items and hides
 * when it has some. Changes of the adapter's data are also passed to the
 * OnDataSourceChangeListener.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    private OnDataSourceChangeListener onDataSourceChangeListener;

    public interface OnDataSourceChangeListener {
        void onChanged();

        void onItemRangeInserted(int positionStart, int itemCount);

        void onItemRangeRemoved(int positionStart, int itemCount);
    }

    /**
     * Only full changes, insertions and removals are overridden. Item-changed and moved
     * notifications leave the empty view as it is and are not forwarded.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
            if (onDataSourceChangeListener != null) {
                onDataSourceChangeListener.onChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
            if (onDataSourceChangeListener != null) {
                onDataSourceChangeListener.onItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
            if (onDataSourceChangeListener != null) {
                onDataSourceChangeListener.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering from the old adapter first stops its later changes from toggling this
        // view's empty view.
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Rechecked here so the new adapter's current count shows at once. A null adapter counts
        // as empty.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public void setOnDataSourceChangeListener(OnDataSourceChangeListener listener) {
        this.onDataSourceChangeListener = listener;
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            // Either no adapter or zero items shows the empty view. Any item hides it with GONE,
            // so it takes no space.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    /** True when the list cannot scroll further up. */
    public boolean isSlideToTop() {
        // A negative direction asks about scrolling up, so this is true at the top and also when
        // the content is too short to scroll.
        return !canScrollVertically(-1);
    }

    /** True when the list cannot scroll further down. */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && !recyclerView.canScrollVertically(1);
    }
}
