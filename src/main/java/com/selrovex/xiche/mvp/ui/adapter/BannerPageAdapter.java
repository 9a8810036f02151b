/*
 * Builds one banner page per position: it inflates an ImageView and has Glide load that bean's url
 * into it asynchronously.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.AdapterListeners;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Description: 轮播图二级Adapter
 */
public class BannerPageAdapter extends AdapterListeners<BannerJson.BannersBean> {


    public BannerPageAdapter(List<BannerJson.BannersBean> datas) {
        super(datas);
    }

    @Override
    public View createPageView(Context context, int position) {
        // The inflated layout root must be an ImageView, or this cast throws ClassCastException.
        ImageView view = (ImageView) View.inflate(context, R.layout.list_item_banner_pager, null);
        // position must fall within datas, and the url is passed to Glide as is, with default
        // request options.
        String url = datas.get(position).getUrl();
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
        return view;
    }
}
