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

    @Override
    public Observable<ShopListJson> loadShops(int size, int page,
                                              double latitude, double longitude, String encryptedToken,
                                              String extra, String type, String queueType, String data) {
        // Coordinates are sent as String.valueOf text, so 30.25 becomes "30.25". The first two
        // ints go size then page, while HomeModel passes page then size to searchShops.
        return api.searchShops(size, page, String.valueOf(longitude), String.valueOf(latitude),
                encryptedToken, extra, type, queueType, data);
    }
}
