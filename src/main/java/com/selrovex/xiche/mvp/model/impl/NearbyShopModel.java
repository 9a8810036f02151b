/*
 * Shop list model that turns the double coordinates into text and forwards them, together with the
 * paging, sort and filter arguments, to searchShops.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.ShopListContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

public class NearbyShopModel extends BaseModel implements ShopListContract.Model {

    private ApiService api;

    public NearbyShopModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * Longitude is sent in the third position and latitude in the fourth, the opposite of this
     * method's parameter order, so reordering either list changes which value the server reads as
     * which.
     */
    @Override
    public Observable<ShopListJson> loadShops(int page, int size,
                                              double latitude, double longitude, String isSort,
                                              String sort, String shop, String keyword, String categoryId) {
        // Coordinates are sent as String.valueOf text, so 30.25 becomes "30.25".
        return api.searchShops(page, size, String.valueOf(longitude), String.valueOf(latitude),
                isSort, sort, shop, keyword, categoryId);
    }
}
