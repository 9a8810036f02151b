/*
 * Binds one product entry from LikeListJson into a list row: shop name, sales count, address, a
 * star rating with its numeric score, a photo loaded through Glide, and the distance from the
 * user's last known location. setData is the only entry point. It reads the location from the App
 * passed to the constructor on every bind, so each distance uses whatever location App holds when
 * the row is bound.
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
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.ui.widget.StarBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ShouCangAdapterHolder extends BaseHolder<LikeListJson.ProductsBean>{

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvPingFen)
    TextView tvPingFen;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Supplies the current LocationEvent; held so every bind can compute a fresh distance.
     */
    private App app;
    public ShouCangAdapterHolder(App app,View itemView) {
        super(itemView);
        this.app=app;
    }

    @Override
    public void setData(LikeListJson.ProductsBean data,int position) {
        super.setData(data,position);
        //店铺名
        String shop_name=  data.getShop_name();
        //商品图
        String img=   data.getImg();
        //商品地址
        String address= data.getAddress();
        //星级
        String rank= data.getRank();
        //商品销量
        int number=data.getNumber();
        //纬度
        double latitude=data.getLatitude();
        //经度
        double longitude=data.getLongitude();

        // The bar is display-only here, so a list row cannot be used to change a rating.
        starBar.setTouchable(false);
        // An empty or null rank shows zero stars and "0.0". Otherwise rank is parsed as a float,
        // and a non-numeric rank makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(rank)) {
            float star = Float.parseFloat(rank);
            starBar.setStarMark(star);
            tvPingFen.setText(DecimalUtils.formatScore(star));
        }else {
            starBar.setStarMark(0);
            tvPingFen.setText("0.0");
        }

        tvShop.setText(shop_name);
        tvBuyNum.setText(String.valueOf(number));
        tvAddr.setText(address);

        starBar.setTouchable(false);

        // With no image path, the launcher icon is set directly instead of going through Glide.
        // The launcher icon is also Glide's placeholder and error image, so the row shows it until
        // a load succeeds. The path is passed through UrlHelper.toApiUrl before loading.
        if (!TextUtils.isEmpty(img)) {


            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);
            Glide.with(itemView.getContext()).load(UrlHelper.toApiUrl(img)).apply(requestOptions.centerCrop()
                    .priority(Priority.HIGH)).transition(DrawableTransitionOptions.withCrossFade()).into(ivPhoto);

        }else {

            ivPhoto.setImageResource(R.mipmap.ic_launcher);
        }




        LocationEvent locationEvent=  app.getLocationEvent();
        // Distance text is written only when a location is known.
        if (locationEvent!=null){
            double locLatitude=locationEvent.getLatitude();
            double locLongitude=locationEvent.getLongitude();

            // The result is in metres. At 1000 or more it is divided by 1000 and shown in km: 2500
            // m gives 2.5 to formatDistance plus "km", while 850 stays in metres with "m". Exactly
            // 1000 takes the km branch as 1.0.
            double distance= DistanceUtil.getDistance(new LatLng(locLatitude,locLongitude),
                    new LatLng(latitude,longitude));
            if (distance>=1000){
                tvDistance.setText(DecimalUtils.formatDistance((float) (distance/1000.0))+"km");
            }else {
                tvDistance.setText(DecimalUtils.formatDistance((float) distance)+"m");
            }
        }



    }
}
