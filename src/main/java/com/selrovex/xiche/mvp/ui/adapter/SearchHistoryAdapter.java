/*
 * Lists search-history entries, each bound by a SearchHistoryAdapterHolder in the
 * list_item_search_history row layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.selrovex.xiche.mvp.ui.viewHolder.SearchHistoryAdapterHolder;

import java.util.List;

/**
 * @Description: 搜索历史
 */
public class SearchHistoryAdapter extends DefaultAdapter<SearchHistoryJson> {

    public SearchHistoryAdapter(List<SearchHistoryJson> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<SearchHistoryJson> getHolder(View view, int viewType) {
        // The holder gets no listener, so any click handling lives in the holder itself.
        return new SearchHistoryAdapterHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_search_history;
    }
}
