/*
 * Lists MapInfo entries, each bound by a SelectMapAdapterHolder in the list_item_map_list row
 * layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.MapInfo;
import com.selrovex.xiche.mvp.ui.viewHolder.SelectMapAdapterHolder;

import java.util.List;

public class SelectMapAdapter extends DefaultAdapter<MapInfo> {

    public SelectMapAdapter(List<MapInfo> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<MapInfo> getHolder(View view, int viewType) {
        // The holder gets no listener, so any tap handling lives in the holder itself.
        return new SelectMapAdapterHolder(view);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_map_list;
    }
}
