/*
 * Shows one activity message: time, title and description text, plus an optional picture. When the
 * image path is non-empty, the picture view is shown and loaded with Glide from
 * UrlHelper.toApiUrl, center-cropped at high priority with a cross-fade and fillet_fill_shape as
 * placeholder and error image. Otherwise the picture view is set to GONE, so it takes no layout
 * space.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.MsgActJson;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class MsgActAdapterHolder extends BaseHolder<MsgActJson.DataBean> {


    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConent)
    TextView tvConent;
    @BindView(R.id.rlDesc)
    RelativeLayout rlDesc;

    public MsgActAdapterHolder(View itemView) {
        super(itemView);

    }


    @Override
    public void setData(MsgActJson.DataBean data, int position) {
        super.setData(data, position);

        tvTime.setText(data.getAdd_time());
        tvTitle.setText(data.getTitle());
        tvConent.setText(data.getDescription());
        String img = data.getImage();
        if (!TextUtils.isEmpty(img)) {
            // Set back to VISIBLE because a recycled row may have been hidden by an earlier bind
            // that had no image.
            ivPhoto.setVisibility(View.VISIBLE);
            RequestManager requestmanager = Glide.with(itemView.getContext());
            RequestOptions options = new RequestOptions().placeholder(R.drawable.fillet_fill_shape).error(R.drawable.fillet_fill_shape);

            // Placeholder and error both use the same drawable, so a failed load looks like a load
            // still in progress.
            requestmanager.load(UrlHelper.toApiUrl(img)).apply(options.centerCrop().priority(Priority.HIGH)).transition(DrawableTransitionOptions.withCrossFade()).into(ivPhoto);

        } else {
            ivPhoto.setVisibility(View.GONE);
        }

    }
}
