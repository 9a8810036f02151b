/*
 * Full-width drop-down popup listing sort options, where items holds the labels shown and values
 * the value for each label at the same index. The list adapter is created in the inflate callback
 * once show() builds the popup, and showDropDownIfValid() displays it. A tap selects the row,
 * reports label, value and position, then closes the popup.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.view.View;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.popup.PopupWindowBuilder;
import com.selrovex.xiche.framework.util.ViewClickTracker;
import com.selrovex.xiche.mvp.ui.adapter.SortSelectorTitleAdapter;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SortSelectorPopupWin {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    private SortSelectorTitleAdapter adapter;
    private List<String> items = new ArrayList<>();
    private List<String> values = new ArrayList<>();
    private PopupWindowBuilder popupWindow;
    private int selectedIndex = 0;
    private View anchorView;

    private SortSelectListener listener;

    public interface SortSelectListener {
        public void onItemSelected(View view, String item, String value, int index);

        public void onDismissed();

    }

    /**
     * Both lists are used without copying and must line up by index, so values needs at least as
     * many entries as items.
     */
    public SortSelectorPopupWin(List<String> items, List<String> values, View anchorView) {
        this.items = items;
        this.values = values;
        this.anchorView = anchorView;
    }

    private void initAdapter() {
        adapter = new SortSelectorTitleAdapter(items);
        // Row 0 starts selected.
        adapter.setSelected(0, true);
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                adapter.setSelected(position, true);
                recyclerView.scrollToPosition(position);
                selectedIndex = position;
                String item = items.get(position);
                String value = values.get(position);
                if (listener != null) {
                    listener.onItemSelected(view, item, value, position);
                }
                // The popup closes on every selection, after the listener has been told.
                popupWindow.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int viewType, Object data, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void show() {
        PopupWindowBuilder.Builder builder = PopupWindowBuilder.builder();
        builder.setAnchorView(anchorView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setClippingEnabled(false);
        builder.setFullWidth(true);
        builder.setContentView(View.inflate(App.context, R.layout.popup_win_sort_selector, null));
        anchorView.setFocusable(true);
        builder.setInflateCallback(new PopupWindowBuilder.InflateCallback() {
            @Override
            public void onInflated(View view) {
                ViewClickTracker.bind(SortSelectorPopupWin.this,view);

                initAdapter();
            }
        });
        // Registered only when a listener exists at this point, so setOnItemListener must be
        // called before show().
        if (listener != null) {
            builder.setDismissCallback(new PopupWindowBuilder.DismissCallback() {
                @Override
                public void onDismiss() {
                    listener.onDismissed();
                }
            });
        }
        popupWindow = builder.build();
    }

    /**
     * Shows the popup only when size is from 0 to items.size() inclusive and xOff is not negative.
     * With 3 items, size 3 shows it and size 4 does nothing. Neither argument changes the
     * position, which is directly below the anchor with zero offset.
     */
    public void showDropDownIfValid(int size, int xOff) {
        if (size >= 0 && xOff >= 0 && size <= items.size()) {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }

    public void release() {
        popupWindow.dismiss();
        // Empties the list passed to the constructor, so the caller sees it cleared too.
        items.clear();
        items = null;
        anchorView = null;
        popupWindow = null;
    }

    /**
     * Reads the adapter's selection rather than selectedIndex, so it needs the content inflated,
     * which is when the adapter is created.
     */
    public int getSelectedIndex() {
        return adapter.getCurrSelectedIndex();
    }

    public void setOnItemListener(SortSelectListener listener) {
        this.listener = listener;
    }

}
