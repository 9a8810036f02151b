/*
 * Home screen model that forwards category, shop, filtered-shop, advert and banner requests to
 * ApiService and returns each Observable untouched. No paging state, caching or merging of results
 * is kept here, so the presenter decides when to call each one and in what order.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.HomeContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.AdvertMsgJson;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

public class HomeModel extends BaseModel implements HomeContract.Model {

    private ApiService api;

    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<CategoryJson> loadCategories(int size, int page) {
        // The argument order is size and then page, which is the reverse of loadShops, so a swap
        // here changes which page is fetched.
        return api.getCategories(size, page);
    }

    @Override
    public Observable<ShopListJson> loadShops(int page, int size, String lat, String lon,
                                              String order, String coupon, String penalty) {
        // The coordinates arrive as strings and are passed through without being parsed or
        // checked.
        return api.getShops(page, size, lat, lon, order, coupon, penalty);
    }

    @Override
    public Observable<ShopListJson> loadFilteredShops(int page, int size, String order, String type, String category, String query,String lat,String lon,String select) {
        // All nine arguments keep their positions from this method's signature.
        return api.searchShops(page, size, order, type, category, query,lat,lon,select);
    }

    @Override
    public Observable<AdvertMsgJson> loadAdvertMsg(String data) {
        // The data string reaches receiveVip unchanged, and its response is typed as
        // AdvertMsgJson.
        return api.receiveVip(data);
    }

    @Override
    public Observable<BannerJson> loadBanners() {
        return api.getBanners();
    }
}
