/*
 * Loads shops for the map view from the remote common service, turning numeric coordinates into
 * the string form the service's shop-list call takes.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.ShopMapContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

public class ShopMapModel extends BaseModel implements ShopMapContract.Model {

    private CommService mCommService;

    public ShopMapModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    }

    @Override
    public Observable<ShopListJson> getShopList(int page, int page_size, double longitude, double latitude, String is_sort, String sort, String platform, String keyword,String category) {
        // String.valueOf keeps the full double, so 31.2304 becomes "31.2304", but magnitudes below
        // 0.001 switch to E notation, so 0.0001 becomes "1.0E-4".
        return mCommService.getShopList(page, page_size, String.valueOf(longitude), String.valueOf(latitude), is_sort, sort, platform, keyword,category);
    }
}
