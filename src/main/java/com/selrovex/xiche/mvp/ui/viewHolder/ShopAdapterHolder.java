/*
 * Binds one shop entry from a shop-list result to a list row: photo, star rating with a numeric
 * score, name, address, purchase count and the straight-line distance to the shop. setData reads
 * every value it needs from the bean first, then fills the views. The distance comes from the
 * location held by the App given to the constructor, so a row shows a distance only once that
 * location exists.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.utils.DecimalUtils;
import com.selrovex.xiche.app.event.LocationEvent;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.ui.widget.StarBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ShopAdapterHolder extends BaseHolder<ShopListJson.ResultBean> {
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tvPingFen)
    TextView tvPingFen;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Source of the current device location, read again on every bind.
     */
    private App app = null;

    public ShopAdapterHolder(App app, View view) {
        super(view);
        this.app = app;
    }

    @Override
    public void setData(ShopListJson.ResultBean shopResultBean, int position) {
        super.setData(shopResultBean, position);

        String imgUrl = "";
        List<String> thumbs = shopResultBean.getImg_list();
        // Only the first image of the list is shown; a null or empty list leaves imgUrl empty,
        // which selects the launcher icon below.
        if (thumbs != null && thumbs.size() > 0) {
            imgUrl = thumbs.get(0);
        }
        String name = shopResultBean.getUsername();
        String address = shopResultBean.getAddress();
        String rank = shopResultBean.getRank();

        float rankNum = 0.0f;
        String shopStartTime = shopResultBean.getShop_time();
        int buyNum = shopResultBean.getBuy_number();
        double lat = shopResultBean.getLatitude();
        double lng = shopResultBean.getLongitude();

        // The bar is display-only in every row, so touch is turned off before the mark is set.
        starBar.setTouchable(false);
        // A null or empty rank shows zero stars and the text 0.0; a non-empty rank goes through
        // Float.parseFloat, so a value that is not a number throws NumberFormatException here.
        if (!TextUtils.isEmpty(rank)) {
            rankNum = Float.parseFloat(rank);
            starBar.setStarMark(rankNum);
            tvPingFen.setText(DecimalUtils.formatScore(rankNum));
        } else {
            starBar.setStarMark(0.0f);
            tvPingFen.setText("0.0");
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            RequestManager requestManager = Glide.with(itemView.getContext());
            // The launcher icon covers both the wait and a failed load, and UrlHelper.toApiUrl
            // turns the stored path into the address that is loaded.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);

            requestManager
                    .load(UrlHelper.toApiUrl(imgUrl))
                    .apply(requestOptions.priority(Priority.HIGH))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivPhoto);
        } else {
            ivPhoto.setImageResource(R.mipmap.ic_launcher);
        }

        tvShop.setText(name);
        tvAddr.setText(address);
        tvBuyNum.setText(String.valueOf(buyNum));

        LocationEvent locationEvent = app.getLocationEvent();
        if (locationEvent != null) {
            double locationLat = locationEvent.getLatitude();
            double locationLng = locationEvent.getLongitude();

            // The result is in meters, as the 1000 threshold and the km and m suffixes below
            // assume.
            double distance = DistanceUtil.getDistance(new LatLng(locationLat, locationLng), new LatLng(lat, lng));

            // Example: 2350 m is shown as formatDistance(2.35) followed by km, while 850 m is
            // shown as formatDistance(850) followed by m; exactly 1000 m takes the km branch.
            if (distance >= 1000) {
                tvDistance.setText(DecimalUtils.formatDistance((float) (distance / 1000)) + "km");
            } else {
                tvDistance.setText(DecimalUtils.formatDistance((float) distance) + "m");
            }
        }
    }
}
