/*
 * Lists the second-level entries (CategoriesSEBean) nested under a category, each bound by a
 * SecondSelectorValueAdapterHolder, with isUseSelected switched on.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.ui.viewHolder.SecondSelectorValueAdapterHolder;

import java.util.List;

public class SecondSelectorValueAdapter extends DefaultAdapter<CategoryJson.CategoriesBean.CategoriesSEBean> {

    public SecondSelectorValueAdapter(List<CategoryJson.CategoriesBean.CategoriesSEBean> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<CategoryJson.CategoriesBean.CategoriesSEBean> getHolder(View view, int viewType) {
        return new SecondSelectorValueAdapterHolder(view);
    }

    @Override
    protected boolean isUseSelected() {
        return true;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType maps to this one value layout.
        return R.layout.list_item_second_select_value;
    }
}
