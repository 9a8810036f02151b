/*
 * Provides the main tab's remote data: banners, categories and shop lists, each returned as an
 * RxJava Observable straight from the common service. The two shop-list overloads differ in that
 * one carries shop and keyword filters and the other does not, and each maps to its own service
 * overload.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.TabMainContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

public class TabMainModel extends BaseModel implements TabMainContract.Model {

    private CommService mCommService;

    public TabMainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    }


    @Override
    public Observable<ShopListJson> getShopList(int pageIndex, int pageSize, String longitude, String latitude, String is_sort, String sort, String shop, String keyword, String c_id) {
        // In this nine-argument form, shop and keyword fill the same slots that SearchModel uses
        // for platform and keyword.
        return mCommService.getShopList(pageIndex, pageSize, longitude, latitude, is_sort, sort, shop, keyword, c_id);
    }

    @Override
    public Observable<ShopListJson> getShopList(int pageIndex, int pageSize, String longitude, String latitude, String is_sort, String sort, String c_id) {
        // The seven-argument form leaves out shop and keyword and calls a different service
        // overload, so use the longer one whenever a filter is needed.
        return mCommService.getShopList(pageIndex, pageSize, longitude, latitude, is_sort, sort, c_id);
    }

    @Override
    public Observable<BannerJson> getBanner() {
        return mCommService.getBannerList();
    }

    @Override
    public Observable<CategoryJson> getCategory(int pageIndex, int pageSize) {
        return mCommService.getCategory(pageIndex, pageSize);
    }


}
