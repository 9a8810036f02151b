/*
 * Shows comment images as a list of image strings, one CommemtImgAdapterHolder per row, all using
 * the same row layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.ui.viewHolder.CommemtImgAdapterHolder;

import java.util.List;

public class CommentImgAdapter extends DefaultAdapter<String> {

    public CommentImgAdapter(List<String> mData) {
        super(mData);
    }

    @Override
    public BaseHolder<String> getHolder(View view, int viewType) {
        // The holder gets no listener, so any tap handling lives in the holder itself.
        return new CommemtImgAdapterHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_ping_jia_img;
    }
}
