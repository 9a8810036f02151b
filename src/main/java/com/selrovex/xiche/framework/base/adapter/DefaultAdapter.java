/*
 * Generic RecyclerView adapter over the list mInfos, where subclasses supply the layout id and the
 * holder for each view type. onCreateViewHolder inflates the row and wraps the adapter-level click
 * and selection listeners in holder callbacks that fetch the item from mInfos by position.
 * onBindViewHolder passes each item to its holder, and also its flag when selection is on.
 * Selection state is a Boolean list parallel to mInfos, built in the constructor when
 * isUseSelected returns true. The wrappers are attached only while a holder is created, so
 * listeners have to be set before the RecyclerView starts creating rows.
 */
package com.selrovex.xiche.framework.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> mInfos;                                                    //数据集
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;       //条目点击事件回调
    /**
     * Keeps only the holder created most recently.
     */
    private BaseHolder<T> mHolder;
    /**
     * Indexed like mInfos and sized to it at the moment initSelecedList runs; it stays null while
     * selection is off.
     */
    protected List<Boolean> mSelectedList;                                       //item是否被选中的集合
    protected OnRecyclerViewItemSelectedChane mOnRecyclerViewItemSelectedChane = null;  //条目被选中状态改变回调

    public DefaultAdapter(List<T> infos) {
        this.mInfos = infos;
        // This runs inside the superclass constructor, so a subclass override executes before the
        // subclass's own fields are set and cannot depend on them.
        if (isUseSelected()) {
            initSelecedList();
        }
    }

    /**
     * 返回是否使用Select , 默认false , 如果你需>单选或多选 , 就在子类复写返回true
     * @return
     */
    protected boolean isUseSelected() {
        return false;
    }

    /**
     * 初始化选择状态集合
     * 如果isUseSelected() 返回true是时候，记得调用该方法来初始化 mSelectedList
     */
    public void initSelecedList() {
        mSelectedList = new ArrayList<>();
        // For a list of 3 items the result is [false, false, false].
        int count = mInfos.size();
        for (int i = 0; i < count; i++) {
            mSelectedList.add(false);
        }
    }

    /**
     * 获取指定索引的条目是否被选中
     * @param index
     * @return
     */
    public boolean getIndexSelected(int index) {
        // Fails when selection is off, because mSelectedList is still null, or when the index is
        // past the end of the list.
        return mSelectedList.get(index);
    }

    /**
     * 返回当前被选中的索引
     * @return
     */
    public int getCurrSelectedIndex() {
        // Returns the first selected index: [false, true, true] gives 1, and no selection or an
        // uninitialised list gives -1.
        if (mSelectedList == null || mSelectedList.isEmpty()) {
            return -1;
        }
        int count = mSelectedList.size();
        for (int i = 0; i < count; i++) {
            boolean selected = mSelectedList.get(i);
            if (selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置指定索引的条目的选择状态
     * @param index      索引
     * @param isSelected 要设置的选择状态
     */
    public void setSelected(int index, boolean isSelected) {
        // The index is checked against mInfos, and mSelectedList is assumed to be at least as
        // long.
        if (index < 0 || index >= mInfos.size()) {
            return;
        }
        // Single selection: with 3 rows, setSelected(2, true) gives [false, false, true], and
        // passing false clears every row.
        int count = mSelectedList.size();
        mSelectedList.clear();
        //将所有的条目选中状态都设置false
        for (int i = 0; i < count; i++) {
            mSelectedList.add(false);
        }
        //只设置指定索引的条目的选中状态
        mSelectedList.set(index, isSelected);
        // Rebinds every row so that each holder receives its new flag through onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * 设置指定索引的条目的选择状态,可以多选
     * @param index      索引
     * @param isSelected 要设置的选择状态
     */
    public void setMutilSelected(int index, boolean isSelected) {
        if (index < 0 || index >= mInfos.size()) {
            return;
        }
        // Unlike setSelected, the other rows keep their state: [true, false] followed by
        // setMutilSelected(1, true) gives [true, true].
        mSelectedList.set(index, isSelected);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        //由子类实现具体的创建ViewHolder
        mHolder = getHolder(view, viewType);

        /*
            回调item点击事件
         */
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mHolder.setOnItemClickListener(new BaseHolder.OnViewClickListener<T>() {
                @Override
                public void onViewClick(View view, T data, int position) {
                    mOnItemClickListener.onItemClick(view, viewType, mInfos.get(position), position);
                }

                @Override
                public void onViewLongClick(View view, T data, int position) {
                    mOnItemClickListener.onItemLongClick(view, viewType, mInfos.get(position), position);
                }
            });
        }

        /*
            如果使用多选，则回调选中状态改变的回调
         */
        if (isUseSelected() && mOnRecyclerViewItemSelectedChane != null && mInfos.size() > 0 && mSelectedList.size() > 0) {
            mHolder.setOnItemSelectedChane(new BaseHolder.OnItemSelectedChane<T>() {
                @Override
                public void onItemSelectedChane(View itemView, T data, int position, boolean isSelected) {
                    mOnRecyclerViewItemSelectedChane.onRecyclerViewItemSelectedChane(itemView, viewType, mInfos.get(position), position, isSelected);
                    setSelected(position, isSelected);
                }
            });
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        // Positions past the end of the list are bound with null data and no flag.
        if (position >= mInfos.size()) { //越界的不管
            holder.setData(null, position);
        } else {
            if(isUseSelected()){
                // Requires mSelectedList to cover this position, or get throws.
                holder.setData(mInfos.get(position), position, mSelectedList.get(position));
            }else {
                holder.setData(mInfos.get(position), position);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }
    public T getItem(int index){
        // Only a null list is guarded; an index out of range still throws.
        return mInfos==null?null:mInfos.get(index);
    }

    public void setInfos(List<T> infos) {
        // No notify call follows, so the view keeps showing the old rows until one is made, and
        // mSelectedList is not resized.
        mInfos = infos;
    }

    /**
     * 遍历RecyclerView中的ViewHolder，释放ViewHolder中的成员变量
     * @param recyclerView
     */
    public static void releaseAllHolder(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // Visits only the children currently attached to the RecyclerView, not holders waiting in
        // its recycle pool.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            final View view = recyclerView.getChildAt(i);
            final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            // The instanceof test already rejects null, so only BaseHolder rows are released.
            if (viewHolder != null && viewHolder instanceof BaseHolder) {
                ((BaseHolder) viewHolder).onRelease();
            }
        }

    }

    /**
     * 获取条目布局ID，由子类实现
     * @param viewType
     * @return
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 获取ViewHolder，由子类实现
     * @param v
     * @param viewType
     * @return
     */
    public abstract BaseHolder<T> getHolder(View v, int viewType);

    /**
     * 设置条目点击事件的回调
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Affects only holders created after this call.
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置条目选中状态被改变的回调
     * @param onRecyclerViewItemSelectedChane
     */
    public void setOnRecyclerViewItemSelectedChane(OnRecyclerViewItemSelectedChane<T> onRecyclerViewItemSelectedChane) {
        this.mOnRecyclerViewItemSelectedChane = onRecyclerViewItemSelectedChane;
    }

    /**
     * 条目选中状态被改变的回调
     * @param <T>
     */
    public interface OnRecyclerViewItemSelectedChane<T> {
        /**
         * viewType is the one the holder was created with, and position indexes mInfos.
         */
        void onRecyclerViewItemSelectedChane(View v, int viewType, T data, int position, boolean isSelected);
    }

    /**
     * 条目点击事件的回调
     * @param <T>
     */
    public interface OnRecyclerViewItemClickListener<T> {
        /**
         * data comes from mInfos at the tapped position, not from the holder.
         */
        void onItemClick(View view, int viewType, T data, int position);

        void onItemLongClick(View view, int viewType, T data, int position);
    }
}
