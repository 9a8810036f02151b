/*
 * Lists activity-message beans, each bound by a MsgActAdapterHolder in the list_item_msg_act row
 * layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.MsgActJson;
import com.selrovex.xiche.mvp.ui.viewHolder.MsgActAdapterHolder;

import java.util.List;

public class MsgActAdapter extends DefaultAdapter<MsgActJson.DataBean> {

    public MsgActAdapter(List<MsgActJson.DataBean> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<MsgActJson.DataBean> getHolder(View view, int viewType) {
        return new MsgActAdapterHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType maps to this one layout, so the list has a single row type.
        return R.layout.list_item_msg_act;
    }
}
