/*
 * Lists system-message beans, each bound by a MsgSysAdapterHolder in the list_item_msg_sys row
 * layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.MsgSysJson;
import com.selrovex.xiche.mvp.ui.viewHolder.MsgSysAdapterHolder;

import java.util.List;

public class MsgSysAdapter extends DefaultAdapter<MsgSysJson.DataBean> {

    public MsgSysAdapter(List<MsgSysJson.DataBean> mData) {
        super(mData);
    }


    @Override
    public BaseHolder<MsgSysJson.DataBean> getHolder(View view, int viewType) {
        return new MsgSysAdapterHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType maps to this one layout, so the list has a single row type.
        return R.layout.list_item_msg_sys;
    }
}
