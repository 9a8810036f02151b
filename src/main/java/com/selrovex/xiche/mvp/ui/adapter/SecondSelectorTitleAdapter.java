package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseViewHolder;
import com.selrovex.xiche.framework.base.adapter.RecyclerUtils;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.ui.viewHolder.SecondSelectorTitleAdapterHolder;

import java.util.List;

public class SecondSelectorTitleAdapter extends RecyclerUtils<CategoryJson.CategoriesBean> {

    public SecondSelectorTitleAdapter(List<CategoryJson.CategoriesBean> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<CategoryJson.CategoriesBean> createViewHolder(View view, int viewType) {
        return new SecondSelectorTitleAdapterHolder(view);
    }

    /**
     * Returns true for the base isSelectable hook, unlike the adapters here that keep the default.
     */
    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_second_select_title;
    }
}
