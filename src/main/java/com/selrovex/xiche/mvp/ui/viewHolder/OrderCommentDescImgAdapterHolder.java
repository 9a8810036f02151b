/*
 * Binds one entry of a comment's photo grid. A non-empty string is loaded by Glide as a circular,
 * centre-cropped image. An empty string shows the add-image button. The delete icon appears only
 * for strings that don't start with "http", which are entries picked on the device rather than
 * remote images. Taps go to an OnItemEventListener, whose isAdd flag is true only for the empty
 * add slot. The listener must be set before setData for any handlers to be attached.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.ui.widget.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class OrderCommentDescImgAdapterHolder extends BaseHolder<String> {
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;

    private OnItemEventListener listener;

    public OrderCommentDescImgAdapterHolder(View itemView) {
        super(itemView);
    }

    /**
     * onDeleteClick fires from the delete icon. onItemClick fires from the whole row, with isAdd
     * telling the add slot apart from a real image.
     */
    public interface OnItemEventListener {
        void onDeleteClick(View view, String s, int position);

        void onItemClick(View view, String s, int position, boolean isAdd);
    }


    /**
     * s must not be null, because startsWith runs before the empty check. "" hides delete and
     * becomes the add slot. A string starting with "http" or "https" hides delete, while a device
     * path such as "/sdcard/a.jpg" shows it.
     */
    @Override
    public void setData(final String s, final int position) {
        super.setData(s, position);

        //是否显示删除按钮
        if (s.startsWith("http") || s.startsWith("https") || TextUtils.isEmpty(s)) {
            ivDel.setVisibility(View.GONE);
            // Clearing the handler makes sure a reused row can't delete the entry it showed
            // before.
            ivDel.setOnClickListener(null);
        } else {
            ivDel.setVisibility(View.VISIBLE);
            if (listener != null) {
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDeleteClick(view, s, position);
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(s)) {
            // The same drawable is used as both the placeholder and the error image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.touxaing)
                    .error(R.drawable.touxaing);

            Priority priority = Priority.HIGH;
            DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();


            // Centre-crop runs first, then GlideCircleTransform rounds the cropped image, and the
            // result cross-fades into ivGoods.
            Glide.with(App.instance).
                    load(s).
                    apply(options
                            .centerCrop()
                            .transform(new GlideCircleTransform())
                            .priority(priority)
                    )
                    .transition(transitionOptions)
                    .into(ivGoods);

            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view, s, position, false);
                    }
                });
            }
        } else {
            // The empty string marks the add slot, so the row shows the add-image drawable and
            // reports isAdd true when tapped.
            ivGoods.setImageResource(R.drawable.btn_addimages);

            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view, s, position, true);
                    }
                });
            }
        }
    }

    /**
     * 设置监听器
     */
    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }
}
