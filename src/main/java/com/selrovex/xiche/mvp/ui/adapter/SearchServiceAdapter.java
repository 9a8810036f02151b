/*
 * Shows product search results as rows inflated from a single layout for every view type, and
 * hands each newly created row holder the button-click listener the adapter holds at that moment.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.ui.viewHolder.SearchServiceAdapterHolder;

import java.util.List;

public class SearchServiceAdapter extends DefaultAdapter<ProductJson.ProductsBean> {

    /**
     * Stays null until setOnButtonClickListener is called, so holders created earlier get a null
     * listener.
     */
    private SearchServiceAdapterHolder.OnButtonClickListener mOnButtonClickListener = null;

    public SearchServiceAdapter(List<ProductJson.ProductsBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<ProductJson.ProductsBean> getHolder(View v, int viewType) {
        SearchServiceAdapterHolder searchServiceAdapterHolder = new SearchServiceAdapterHolder(v);
        // The holder receives the listener reference held now, so replacing the listener later
        // does not reach holders already built.
        searchServiceAdapterHolder.setOnButtonClickListener(mOnButtonClickListener);
        return searchServiceAdapterHolder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_search_service;
    }

    /**
     * Call before rows are created so that every holder receives this listener.
     */
    public void setOnButtonClickListener(SearchServiceAdapterHolder.OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }
}
