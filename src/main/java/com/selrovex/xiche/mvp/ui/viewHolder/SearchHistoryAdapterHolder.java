/*
 * Shows one stored search keyword in a list row.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;

public class SearchHistoryAdapterHolder extends BaseHolder<SearchHistoryJson> {
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    public SearchHistoryAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SearchHistoryJson searchHistoryJson, int position) {
        super.setData(searchHistoryJson, position);

        // The key goes into tvTitle unchanged, so searchHistoryJson must not be null.
        tvTitle.setText(searchHistoryJson.getKey());
    }
}
