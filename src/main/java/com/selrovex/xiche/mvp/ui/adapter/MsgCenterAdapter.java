/*
 * Lists message-center beans, each bound by a MsgCenterAdapterHolder in the list_item_msg_center
 * row layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.MsgCenterJson;
import com.selrovex.xiche.mvp.ui.viewHolder.MsgCenterAdapterHolder;

import java.util.List;

public class MsgCenterAdapter extends DefaultAdapter<MsgCenterJson.MsgBean> {

    public MsgCenterAdapter(List<MsgCenterJson.MsgBean> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<MsgCenterJson.MsgBean> getHolder(View view, int viewType) {
        return new MsgCenterAdapterHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType maps to this one layout, so the list has a single kind of row.
        return R.layout.list_item_msg_center;
    }
}
