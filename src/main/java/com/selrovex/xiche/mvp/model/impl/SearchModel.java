/*
 * Search model that mixes network and local storage. loadShopList returns an Observable, while the
 * history methods call UserDBService directly and return their long or List on the calling thread.
 * Because of this, the presenter must move history reads, saves and clears off the main thread
 * itself.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.SearchContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

import java.util.List;

public class SearchModel extends BaseModel implements SearchContract.SearchModel {

    private ApiService api;

    private UserDBService userDb;

    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
        this.userDb = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public long saveSearchHistory(SearchHistoryJson result) {
        // The long result from saveOrUpdateSearchAddr is returned unchanged.
        return userDb.saveOrUpdateSearchAddr(result);
    }

    @Override
    public Observable<ShopListJson> loadShopList(int lat, int lon, String keyword, String order, String coupon, String penalty,
                                                 String category, String start, String pageSize) {
        // lat and lon are ints here and are forwarded, along with the rest, in signature order.
        return api.searchShops(lat, lon, keyword, order, coupon, penalty, category, start, pageSize);
    }

    @Override
    public List<SearchHistoryJson> loadSearchHistory(int limit, int offset) {
        // limit comes before offset, so a call such as (10, 20) asks the database for 10 rows
        // starting at 20.
        return userDb.querySearchHistory(limit, offset);
    }

    @Override
    public List<SearchHistoryJson> querySearchHistory(String keyword, int limit, int offset) {
        // The keyword goes to querySearchHistoryByUid with the same limit and offset order.
        return userDb.querySearchHistoryByUid(keyword, limit, offset);
    }

    @Override
    public long clearSearchHistory() {
        // The count returned by the database call is passed back unchanged.
        return userDb.clearSearchHistory();
    }
}
