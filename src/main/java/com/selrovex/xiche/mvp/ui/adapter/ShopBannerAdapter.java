/*
 * Drives shop banner rows whose items are lists of image strings, and auto-advances every pager it
 * has created. Holders are recorded in getHolder. startAutoPlay and stopAutoPlay flip isStopped
 * and post messages to a main-thread handler, which moves each pager forward and reposts itself
 * every 3000 ms. Unlike the flag-checked branches for page turns, messages 1 and 2 are acted on
 * whatever the flag holds.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopBannerAdapterHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 店铺轮播图
 */
public class ShopBannerAdapter extends DefaultAdapter<List<String>> {

    public ShopBannerAdapter(List<List<String>> mData) {
        super(mData);
    }

    /**
     * Holders are appended on creation and never removed, so every holder made so far is advanced
     * on each tick.
     */
    private List<ShopBannerAdapterHolder> holders = new ArrayList<>();
    @Override
    public BaseHolder<List<String>> getHolder(View view, int viewType) {
        ShopBannerAdapterHolder holder = new ShopBannerAdapterHolder(view);
        holders.add(holder);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_banner;
    }

    // 为 true 时表示未在轮播
    private volatile boolean isStopped = true;
    /**
     * Bound to the main looper, so pager changes run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1: 开始轮播, 2: 停止轮播, 3: 翻到下一页
            if(msg.what == 3 && !isStopped) {
                for(ShopBannerAdapterHolder holder : holders) {
                    int current = holder.viewPager.getCurrentItem();
                    int count = holder.viewPager.getAdapter().getCount();
                    // Wraps to page 0 after the last page. With 4 pages and current 3, next is 0;
                    // with current 1, next is 2.
                    int next = current + 1 >= count ? 0 : current + 1;
                    holder.viewPager.setCurrentItem(next);
                }
                // Keeps re-arming every 3000 ms until message 2 clears the pending page turns or the
                // flag becomes true.
                handler.sendEmptyMessageDelayed(3, 3000);
            } else if(msg.what == 1) {
                // Posts the first page turn at once, without clearing any turn already pending.
                handler.sendEmptyMessage(3);
            } else if(msg.what == 2) {
                // Clears only pending page turns; other queued messages stay.
                handler.removeMessages(3);
            }
        }
    };

    public synchronized void startAutoPlay() {
        if(isStopped) {
            isStopped = false;
            synchronized (ShopBannerAdapter.class) {
                Logger.d("开始轮播");
                // Delayed by 3000 ms, so the first page turn comes about three seconds after
                // starting. The flag check makes repeat calls no-ops until stopAutoPlay runs.
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        }

    }

    public synchronized void stopAutoPlay() {
        if(!isStopped) {
            Logger.d("停止轮播");
            isStopped = true;
            synchronized (ShopBannerAdapter.class) {
                // Drops a start that has not fired yet, so a quick start and stop never begins a
                // page-turn chain.
                handler.removeMessages(1);
                handler.sendEmptyMessage(2);
            }
        }
    }


}
