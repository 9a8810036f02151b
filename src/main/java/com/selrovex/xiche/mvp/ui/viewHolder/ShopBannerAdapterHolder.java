/*
 * Shows a shop's image list as a swipeable banner with a row of indicator dots beneath it. setData
 * hands the list to a ShopBannerPagerAdapter that the holder keeps and reuses on later binds, and
 * attaches it to the ViewPager. It then rebuilds the dots with the first one highlighted. A
 * page-change listener recolors the existing dots as the user swipes.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.ui.adapter.ShopBannerPagerAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ShopBannerAdapterHolder extends BaseHolder<List<String>> {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.llPoints)
    public LinearLayout llPoints;

    /**
     * Created on the first bind and refilled on each later one, so a recycled holder keeps a
     * single pager adapter.
     */
    private ShopBannerPagerAdapter bannerAdapter = null;

    public ShopBannerAdapterHolder(View view) {
        super(view);
    }

    /**
     * Rebuilds the dot row from scratch with one 7dp square view per image in data, the list
     * stored by super.setData, so it must run after that call. Margins of 5dp on each side leave
     * 10dp between neighboring dots, and only selIndex gets the light drawable.
     */
    private void addPoints(LinearLayout llPoint, int selIndex) {
        llPoint.removeAllViews();
        System.out.println();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ToastUtils.dpToPx(itemView.getContext(), 7.0f),
                ToastUtils.dpToPx(itemView.getContext(), 7.0f));

        layoutParams.leftMargin = ToastUtils.dpToPx(itemView.getContext(), 5.0f);
        layoutParams.rightMargin = ToastUtils.dpToPx(itemView.getContext(), 5.0f);
        for (int i = 0; i < data.size(); i++) {
            View view = new View(itemView.getContext());
            if (selIndex == i) {
                view.setBackgroundResource(R.drawable.point_while);
            } else {
                view.setBackgroundResource(R.drawable.point_dark);
            }
            llPoint.addView(view, layoutParams);
        }
    }

    /**
     * Recolors the existing dots without rebuilding them; an index outside the child count leaves
     * every dot dark.
     */
    private void selectPoint(LinearLayout llPoint, int selIndex) {
        int count = llPoint.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == selIndex) {
                llPoint.getChildAt(i).setBackgroundResource(R.drawable.point_while);
            } else {
                llPoint.getChildAt(i).setBackgroundResource(R.drawable.point_dark);
            }
        }
    }

    @Override
    public void setData(List<String> shopInfoImages, int position) {
        super.setData(shopInfoImages, position);

        if (bannerAdapter == null) {
            bannerAdapter = new ShopBannerPagerAdapter(shopInfoImages);
        } else {
            Logger.d("复用 mBannerAdapter");

            bannerAdapter.clear();
            bannerAdapter.setData(shopInfoImages);
        }
        viewPager.setAdapter(bannerAdapter);
        // setOnPageChangeListener replaces the listener set by an earlier bind, so each swipe
        // recolors the dots once.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                selectPoint(llPoints, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The dots are built after the listener is attached and start with index 0 selected.
        addPoints(llPoints, 0);
    }
}
