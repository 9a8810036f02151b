/*
 * Lists first-level categories as selectable titles, each bound by a
 * SecondSelectorTitleAdapterHolder, with isUseSelected switched on.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.ui.viewHolder.SecondSelectorTitleAdapterHolder;

import java.util.List;

public class SecondSelectorTitleAdapter extends DefaultAdapter<CategoryJson.CategoriesBean> {

    public SecondSelectorTitleAdapter(List<CategoryJson.CategoriesBean> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<CategoryJson.CategoriesBean> getHolder(View view, int viewType) {
        return new SecondSelectorTitleAdapterHolder(view);
    }

    @Override
    protected boolean isUseSelected() {
        return true;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType maps to this one title layout.
        return R.layout.list_item_second_select_title;
    }
}
