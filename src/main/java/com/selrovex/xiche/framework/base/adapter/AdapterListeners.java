/*
 * Base PagerAdapter for pages made as plain views. instantiateItem asks the subclass for a view,
 * attaches a click listener and adds the view to the container; destroyItem removes it, and the
 * page count follows the data list. setData and clear replace the list and notify the pager. The
 * click listener is read on each tap, so it can be set or replaced at any time.
 */
package com.selrovex.xiche.framework.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a list: each page is the view that the subclass makes in createPageView, and
 * a tap on a page is reported to the OnItemClickListener with the page's item and position.
 */
public abstract class AdapterListeners<T> extends PagerAdapter {
    protected List<T> datas;
    private OnItemClickListener<T> onItemClickListener;

    public AdapterListeners(List<T> datas) {
        this.datas = datas;
    }

    public abstract View createPageView(Context context, int position);

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = createPageView(container.getContext(), position);
        // The position is captured when the page is made, while the item is looked up in the
        // current list at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, datas.get(position), position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list, such as the one clear leaves, counts as zero pages.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself.
        return view == object;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        this.datas = null;
        notifyDataSetChanged();
    }

    public void setOnPagerItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }
}
