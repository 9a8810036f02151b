/*
 * Fills one shop row in search results: the first image, name, address, rating stars and score,
 * number of purchases, and the distance from the user's last known location. The location is read
 * from the App passed to the constructor, not from the list data. The distance is worked out with
 * the Baidu map DistanceUtil and shown in metres below 1000 and in kilometres from 1000 up.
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
import com.selrovex.xiche.app.event.LocationEvent;
import com.selrovex.xiche.app.utils.DecimalUtils;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.ui.widget.StarBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SearchShopAdapterHolder extends BaseHolder<ShopListJson.ResultBean> {
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvPingFen)
    TextView tvPingFen;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvShop)
    TextView tvShop;

    /**
     * Holds the last LocationEvent, which setData reads each time a row is bound.
     */
    private App app;

    public SearchShopAdapterHolder(App app, View itemView) {
        super(itemView);
        this.app = app;
    }

    @Override
    public void setData(ShopListJson.ResultBean resultBean, final int position) {
        super.setData(resultBean, position);

        String logo = "";
        List<String> logoSrcs = resultBean.getImg_list();

        // Only the first image is used. With no images, ivPhoto is cleared.
        if (logoSrcs != null && logoSrcs.size() > 0) {
            //只显示第一个logo
            logo = logoSrcs.get(0);
        }

        String title = resultBean.getUsername();//店铺名
        String addr = resultBean.getAddress();//地址
        String score = resultBean.getRank();//评分
        resultBean.getShop_time();
        int rebate = resultBean.getBuy_number();

        double lat = resultBean.getLatitude();
        double lon = resultBean.getLongitude();

        // The star bar is display-only here, so taps can't change the rating.
        starBar.setTouchable(false);
        if (!TextUtils.isEmpty(score)) {
            // rank is a numeric string. A non-empty value that isn't a number makes parseFloat
            // throw NumberFormatException.
            float fScore = Float.parseFloat(score);
            starBar.setStarMark(fScore);

            String fScoreStr = DecimalUtils.formatScore(fScore);
            tvPingFen.setText(fScoreStr);
        } else {
            // With no rank, the stars show zero and the score text is "0.0".
            starBar.setStarMark(0);
            tvPingFen.setText("0.0");
        }

        if (!TextUtils.isEmpty(logo)) {
            RequestOptions options = new RequestOptions();

            // The stored image path is passed through UrlHelper.toApiUrl before Glide loads it.
            Glide.with(itemView.getContext()).load(UrlHelper.toApiUrl(logo)).apply(options).into(ivPhoto);
        } else {
            // clear cancels any load still pending for this reused ImageView. Nulling the drawable
            // then removes the previous shop's image.
            Glide.with(itemView.getContext()).clear(ivPhoto);
            ivPhoto.setImageDrawable(null);
        }

        tvShop.setText(title);
        tvAddr.setText(addr);
        tvBuyNum.setText(String.valueOf(rebate));


        // Without a LocationEvent, tvDistance is not written in this call.
        LocationEvent locationEvent = app.getLocationEvent();
        if (locationEvent != null) {
            double myLat = locationEvent.getLatitude();
            double myLon = locationEvent.getLongitude();

            LatLng p1 = new LatLng(myLat, myLon);
            LatLng p2 = new LatLng(lat, lon);
            double distance = DistanceUtil.getDistance(p1, p2);


            // getDistance returns metres. 2350 becomes formatDistance(2.35f) with "km", and 850
            // becomes formatDistance(850f) with "m".
            if (distance >= 1000) {
                String dis = DecimalUtils.formatDistance((float) (distance / 1000)) + "km";
                tvDistance.setText(dis);
            } else {
                String dis = DecimalUtils.formatDistance((float) distance) + "m";
                tvDistance.setText(dis);
            }
        }
    }
}
