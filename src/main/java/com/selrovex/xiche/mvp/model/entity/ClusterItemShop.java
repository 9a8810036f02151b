/*
 * Wraps a shop as an item for the map cluster manager. It holds a fixed position, a drawable
 * resource id for its marker and the shop record it stands for. The manager reads getPosition and
 * getBitmapDescriptor. The shop data is attached afterwards through setShopData.
 */
package com.selrovex.xiche.mvp.model.entity;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * @Description: 门店聚合点，实现ClusterItem接口以便交给ClusterManager进行聚合
 * @ClassName: ClusterItemShop
 */

public class ClusterItemShop implements ClusterItem {
    /**
     * Final and set only in the constructor; getPosition and getmPosition both return this same
     * object.
     */
    private final LatLng mPosition;
    private int icon;
    private ShopListJson.ResultBean shopData;

    public ClusterItemShop(LatLng latLng, int icon) {
        mPosition = latLng;
        this.icon = icon;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Builds a new descriptor from the resource on every call, so icon must be a valid
        // drawable id when the manager asks for it.
        return BitmapDescriptorFactory.fromResource(icon);
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public ShopListJson.ResultBean getShopData() {
        return shopData;
    }

    public LatLng getmPosition() {
        return mPosition;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * The constructor does not set this, so getShopData returns null until it is called.
     */
    public void setShopData(ShopListJson.ResultBean shopData) {
        this.shopData = shopData;
    }

    @Override
    public String toString() {
        return "ClusterItemShop{" +
                "mPosition=" + mPosition +
                ", icon=" + icon +
                ", shopData=" + shopData +
                '}';
    }
}
