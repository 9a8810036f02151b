/*
 * Builds one banner page view per position: each page is an ImageView inflated from a layout and
 * filled asynchronously by Glide from the URL of the banner at that position in the inherited
 * datas list.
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

public class BannerPagerAdapter extends AdapterListeners<BannerJson.BannersBean> {

    public BannerPagerAdapter(List<BannerJson.BannersBean> data) {
        super(data);
    }

    @Override
    public View createPageView(Context context, int position) {
        // The layout's root view must be an ImageView, or this cast throws a ClassCastException.
        ImageView imageView = (ImageView) View.inflate(context, R.layout.list_item_banner_pager, null);
        String url = datas.get(position).getUrl();
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(url).apply(options).into(imageView);
        return imageView;
    }
}
