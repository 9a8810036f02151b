/*
 * Lists gift-pack beans (ResBean). Each row holder gets the UserLiBaoClickListener held when it is
 * created, and all rows use the list_item_user_libao layout.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;
import com.selrovex.xiche.mvp.ui.viewHolder.UserLiBaoAdapterHolder;

import java.util.List;

public class UserLiBaoAdapter extends DefaultAdapter<UserLiBaoJson.ResBean> {

    public UserLiBaoAdapter(List<UserLiBaoJson.ResBean> mData) {
        super(mData);
    }

    /**
     * Public and also written by setClickListener; either way it reaches only holders created
     * after the write.
     */
    public UserLiBaoAdapterHolder.UserLiBaoClickListener clickListener;

    @Override
    public BaseHolder<UserLiBaoJson.ResBean> getHolder(View view, int viewType) {
        UserLiBaoAdapterHolder holder = new UserLiBaoAdapterHolder(view);
        // The holder keeps this reference, so it stays null for rows created before any listener
        // is set.
        holder.setClickListener(clickListener);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_user_libao;
    }

    /**
     * Takes effect only for holders created after this call.
     */
    public void setClickListener(UserLiBaoAdapterHolder.UserLiBaoClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
