/*
 * Drives banner rows whose items are each a list of banner beans, and auto-advances every banner
 * pager it has created. getHolder records each holder and hands it the click listener stored at
 * that moment. startAutoPlay and stopAutoPlay flip isStopped and post messages to a main-thread
 * handler. The handler turns each recorded pager one page forward, then reposts itself every 3000
 * ms while isStopped is false. release empties the queue and drops the handler and holder list, so
 * it must be the last call.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.AdapterListeners;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.ui.viewHolder.BannerAdapterHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 轮播图
 */
public class BannerAdapter extends DefaultAdapter<List<BannerJson.BannersBean>> {
    /**
     * Copied into each holder as getHolder creates it, so it must be set before holders exist;
     * holders made earlier keep whatever value was here then.
     */
    private AdapterListeners.OnItemClickListener<BannerJson.BannersBean> pagerItemClickListener;
    public BannerAdapter(List<List<BannerJson.BannersBean>> mData) {
        super(mData);
    }

    /**
     * Every holder ever created is appended here and never removed, so a page-turn tick moves each
     * of them, including recycled ones.
     */
    private List<BannerAdapterHolder> holders = new ArrayList<>();
    @Override
    public BaseHolder<List<BannerJson.BannersBean>> getHolder(View view, int viewType) {
        BannerAdapterHolder holder = new BannerAdapterHolder(view);
        holder.setOnPagerItemClickListener(pagerItemClickListener);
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
     * Bound to the main looper, so page changes run on the UI thread whichever thread calls start
     * or stop.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1: 开始轮播, 2: 停止轮播, 3: 翻到下一页
            if(msg.what == 3 && !isStopped) {
                for(BannerAdapterHolder holder : holders) {
                    int current = holder.viewPager.getCurrentItem();
                    int count = holder.viewPager.getAdapter().getCount();
                    // Wraps to the first page after the last. With 3 pages and current 2, next is
                    // 0; with current 0, next is 1.
                    int next = current + 1 >= count ? 0 : current + 1;
                    holder.viewPager.setCurrentItem(next);
                }
                // Re-arms itself every 3000 ms until message 2 clears the queue or the flag turns
                // true; message 1 drops any pending turn first, so only one chain runs.
                handler.sendEmptyMessageDelayed(3, 3000);
            } else if(msg.what == 1 && !isStopped) {
                // Drops any pending turn before posting an immediate one, so a repeated start
                // never leaves two chains of message 3 running.
                handler.removeMessages(3);
                handler.sendEmptyMessage(3);
            } else if(msg.what == 2 && isStopped) {
                // Acts only if the flag is still true when message 2 arrives, and then clears
                // every pending message, including a delayed message 1.
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * The flag check makes a second call a no-op until stopAutoPlay runs. The first page turn
     * comes 3000 ms after the call, when message 1 is handled.
     */
    public synchronized void startAutoPlay() {
        if(isStopped) {
            isStopped = false;
            synchronized (BannerAdapter.class) {
                Logger.d("开始轮播");
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        }

    }

    /**
     * Sets the flag before posting message 2, so a page-turn tick already queued stops reposting
     * even before the queue is cleared.
     */
    public synchronized void stopAutoPlay() {
        if(!isStopped) {
            Logger.d("停止轮播");
            isStopped = true;
            synchronized (BannerAdapter.class) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * After this, handler and holders are null, so startAutoPlay, stopAutoPlay and getHolder must
     * not be called again on this adapter.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        holders.clear();
        holders = null;
    }

    public void setOnPagerItemClickListener(AdapterListeners.OnItemClickListener<BannerJson.BannersBean> pagerItemClickListener) {
        this.pagerItemClickListener = pagerItemClickListener;
    }
}
