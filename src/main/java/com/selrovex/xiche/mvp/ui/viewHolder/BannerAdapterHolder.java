/*
 * Shows a list of banner entries in a ViewPager, with a row of dots under it: one dot per entry,
 * and the current page's dot drawn with a different drawable. On its first call, setData creates a
 * BannerPageAdapter. Later calls clear and refill that adapter, attach it and a page-change
 * listener to the pager, then rebuild the dots with the first one highlighted. When the page
 * changes, the listener only recolors the dots that already exist, so addPoints must have built
 * them first. The outer item-click listener reaches the page adapter only if it was set before
 * setData.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.AdapterListeners;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.ui.adapter.BannerPageAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class BannerAdapterHolder extends BaseHolder<List<BannerJson.BannersBean>> {


    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.llPoints)
    public LinearLayout llPoints;

    /**
     * Forwarded to the page adapter only inside setData, so a listener set after a bind takes
     * effect on the next bind.
     */
    private AdapterListeners.OnItemClickListener<BannerJson.BannersBean> itemClickListener;


    public BannerAdapterHolder(View itemView) {
        super(itemView);
    }

    /**
     * Removes all dots, then adds one 7dp square dot with 5dp left and right margins for each
     * entry in data, giving the dot at idx the point_while drawable. data is the list stored by
     * super.setData, so this must run after that call. An empty list leaves the container empty.
     */
    private void addPoints(LinearLayout linearLayout,int idx) {
        linearLayout.removeAllViews();
        System.out.println();
        // Every dot shares this one params object, with sizes converted from dp to pixels for the
        // item's context.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ToastUtils.dpToPx(itemView.getContext(), 7.0F),
                ToastUtils.dpToPx(itemView.getContext(), 7.0F));
        params.leftMargin = ToastUtils.dpToPx(itemView.getContext(), 5.0F);
        params.rightMargin = ToastUtils.dpToPx(itemView.getContext(), 5.0F);
        for (int i = 0; i < data.size(); i++) {
            View view = new View(itemView.getContext());
            if(idx == i) {
                view.setBackgroundResource(R.drawable.point_while);
            }else {
                view.setBackgroundResource(R.drawable.point_dark);
            }

            linearLayout.addView(view, params);
        }
    }
    /**
     * Only recolors the dots that addPoints last created. An idx at or past the child count leaves
     * every dot with point_dark.
     */
    private void selectPoint(LinearLayout linearLayout,int idx) {

        int len = linearLayout.getChildCount();
        for (int i = 0; i < len; i++) {

            if(i == idx) {
                linearLayout.getChildAt(i).setBackgroundResource(R.drawable.point_while);
            }else {
                linearLayout.getChildAt(i).setBackgroundResource(R.drawable.point_dark);
            }
        }
    }


    /**
     * Kept across binds so that a recycled holder reuses the same page adapter instead of building
     * a new one.
     */
    private BannerPageAdapter bannerAdapter = null;
    @Override
    public void setData(List<BannerJson.BannersBean> data, int position) {
        super.setData(data, position);
        // The first bind builds the adapter from the list. Later binds clear it and load the new
        // list into the same instance.
        if(bannerAdapter == null) {
            bannerAdapter = new BannerPageAdapter(data);
        }else {
            Logger.d("复用 mBannerAdapter");
            bannerAdapter.clear();
            bannerAdapter.setData(data);
        }

        // With no outer listener set, the page adapter gets no click listener from this bind.
        if (itemClickListener != null) {
            bannerAdapter.setOnPagerItemClickListener(new AdapterListeners.OnItemClickListener<BannerJson.BannersBean>() {
                @Override
                public void onItemClick(View view, BannerJson.BannersBean data, int position) {
                    itemClickListener.onItemClick(view,data,position);
                }
            });
        }

        viewPager.setAdapter(bannerAdapter);
        // ViewPager keeps a single listener set this way, so each bind replaces the one from the
        // previous bind.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {

                selectPoint(llPoints,index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // For example, with 3 banners this adds three dots with dot 0 highlighted. Swiping to the
        // third page calls selectPoint with 2, which highlights only the last dot.
        addPoints(llPoints,0);
    }


    public void setOnPagerItemClickListener(AdapterListeners.OnItemClickListener<BannerJson.BannersBean> listener) {
        itemClickListener = listener;
    }
}
