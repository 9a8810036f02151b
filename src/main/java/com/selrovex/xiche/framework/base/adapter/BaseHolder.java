/*
 * Row holder for a RecyclerView that scales its item view with AutoUtils and listens for taps and
 * long presses on the whole row. Each tap is passed to an OnViewClickListener, together with the
 * item last given to setData and the holder's current position. The adapter sets that listener
 * when it creates the holder and pushes each row's item, and optionally a selection flag, through
 * setData on every bind. onRelease clears the item and the click listener so the holder no longer
 * refers to either.
 */
package com.selrovex.xiche.framework.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrovex.xiche.framework.util.ViewClickTracker;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected T data;                                                       //当前条目数据
    protected OnViewClickListener<T> mOnViewClickListener = null;           //条目点击事件回调
    protected OnItemSelectedChane<T> onItemSelectedChane = null;            //是否被选中改变的回调
    protected final String TAG = getClass().getSimpleName();
    protected boolean isSelected = false;

    /**
     * The listeners sit on the root item view, so a tap anywhere in the row that no child view
     * consumes reaches onClick or onLongClick.
     */
    public BaseHolder(View itemView) {
        super(itemView);
        //使用屏幕适配器-AutoUtils
        AutoUtils.autoSize(itemView);
        //设置item点击监听
        itemView.setOnClickListener(this);
        //设置item长按监听
        itemView.setOnLongClickListener(this);
        ViewClickTracker.bind(this, itemView);
    }

    /**
     * 使用这个方法初始化view组件，data可能为null
     * @param data     当前条目的数据
     * @param position 当前条目数据所在list中的索引
     */
    public void setData(T data, int position) {
        // data is null when the adapter binds a position past the end of its list. Overrides
        // should call super so that clicks still report the current item.
        this.data = data;
    }

    /**
     * 只有使用多选的界面才需要回调这个方法
     * @param data
     * @param position
     * @param isSelected 当前条目是否被选择
     */
    public void setData(T data, int position, boolean isSelected) {
        // Goes through the two-argument overload first, so an override of it also runs for
        // selectable rows; only then is the flag stored.
        setData(data, position);
        this.isSelected = isSelected;
    }

    /**
     * 释放View的时候，view树内比对mData的时候有用
     */
    public void onRelease() {
        // Only these two fields are cleared; the selection-change callback stays set.
        data = null;
        mOnViewClickListener = null;
    }

    @Override
    public void onClick(View v) {
        if (mOnViewClickListener != null) {
            // The position is read when the tap happens, not when the holder was bound, and the
            // adapter's wrapper uses it to look up the item again.
            mOnViewClickListener.onViewClick(v, data, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewLongClick(v, data, getPosition());
            // Returning true consumes the long press; with no listener, false lets the view treat
            // the touch normally, so a click can still follow.
            return true;
        }
        return false;
    }

    /**
     * 设置条目点击事件回调
     * @param listener
     */
    public void setOnItemClickListener(OnViewClickListener listener) {
        // The adapter calls this only if it had its own item listener and a non-empty list when
        // the holder was created.
        this.mOnViewClickListener = listener;
    }

    /**
     * 设置条目选中状态改变回调
     * @param onItemSelectedChane
     */
    public void setOnItemSelectedChane(OnItemSelectedChane<T> onItemSelectedChane) {
        this.onItemSelectedChane = onItemSelectedChane;
    }


    /**
     * 条目选中状态改变回调
     * @param <T>
     */
    public interface OnItemSelectedChane<T> {
        void onItemSelectedChane(View itemView, T data, int position, boolean isSelected);
    }

    /**
     * 条目点击事件回调
     * @param <T>
     */
    public interface OnViewClickListener<T> {
        void onViewClick(View view, T data, int position);
        void onViewLongClick(View view, T data, int position);
    }
}
