/*
 * Shows local drawable resources in a ViewPager. Each page is a new full-stretch ImageView that
 * Glide fills at high priority with a cross-fade. The view is added to the container and returned
 * as the page key, so isViewFromObject can compare by identity and destroyItem removes exactly
 * that view.
 */
package com.selrovex.xiche.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrovex.xiche.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
  private Context context;
  private List<Integer> imageIds;

  public ImagePagerAdapter(Context context, List<Integer> imageIds) {
    this.context = context;
    this.imageIds = imageIds;
  }

  /**
   * object is the ImageView returned by instantiateItem, so the cast always holds for pages made
   * here.
   */
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public int getCount() {
    // A null list gives zero pages rather than throwing.
    return imageIds != null ? imageIds.size() : 0;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    // The Integer is unboxed, so a null element throws NullPointerException here.
    int imageId = imageIds.get(position);

    ImageView imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    RequestManager requestManager = Glide.with(container.getContext());
    // Placeholder and error use the same drawable, so the user sees index_1 both while loading and
    // if the resource fails.
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.index_1)
            .error(R.drawable.index_1);
    requestManager.load(imageId)
            .apply(requestOptions.priority(Priority.HIGH))
            .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

    container.addView(imageView);
    return imageView;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // Identity works because instantiateItem returns the page view itself as the key.
    return view == object;
  }
}
