/*
 * Shows a list of plain strings as sort-selector titles, using list_item_sort_select rows bound by
 * SortSelectorTitleAdapterHolder.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.ui.viewHolder.SortSelectorTitleAdapterHolder;

import java.util.List;

public class SortSelectorTitleAdapter extends DefaultAdapter<String> {
    public SortSelectorTitleAdapter(List<String> list) {
        super(list);
    }

    @Override
    public BaseHolder<String> getHolder(View view, int viewType) {
        return new SortSelectorTitleAdapterHolder(view);
    }

    /**
     * Turns on the DefaultAdapter selection mode controlled by isUseSelected for this title list.
     */
    @Override
    protected boolean isUseSelected() {
        return true;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_sort_select;
    }
}
