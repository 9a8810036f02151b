/*
 * Shows one image from a path string. A non-empty path is turned into a full address by
 * UrlHelper.toApiUrl and loaded with Glide at high priority, center-cropped, with a cross-fade and
 * the launcher icon as placeholder and error image. A null or empty path sets the launcher icon
 * directly, so a recycled row does not keep the previous row's picture.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class CommemtImgAdapterHolder extends BaseHolder<String> {

    @BindView(R.id.imageView)
    ImageView imageView;

    public CommemtImgAdapterHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(String data, int position) {
        super.setData(data, position);
        if (!TextUtils.isEmpty(data)) {
            RequestManager requestmanager = Glide.with(itemView.getContext());
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).centerCrop();

            requestmanager.load(UrlHelper.toApiUrl(data)).apply(options.priority(Priority.HIGH)).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
