/*
 * Builds one shop banner page per position: it inflates an ImageView and has Glide load the string
 * at that position, after passing it through UrlHelper.toApiUrl.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.AdapterListeners;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Description: 店铺banner
 */
public class ShopBannerPagerAdapter extends AdapterListeners<String> {


    public ShopBannerPagerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View createPageView(Context context, int position) {
        // The inflated layout root must be an ImageView, or this cast throws ClassCastException.
        ImageView view = (ImageView) View.inflate(context, R.layout.list_item_banner_pager, null);
        String url = datas.get(position);
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(UrlHelper.toApiUrl(url))
                .apply(options)
                .into(view);
        return view;
    }
}
