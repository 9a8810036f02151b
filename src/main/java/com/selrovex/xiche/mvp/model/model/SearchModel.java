/*
 * Backs the search screen with two sources: search history read and written through the local user
 * database service, and shop results fetched from the remote common service as an RxJava
 * Observable. The constructor gets both services from the repository manager. Each method passes
 * its arguments unchanged to one of them, so paging, filtering and save rules live in those
 * services.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.SearchContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

import java.util.List;

public class SearchModel extends BaseModel implements SearchContract.SearchModel {

    private CommService mCommService;
    private UserDBService mUserDBService;

    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
        mUserDBService = repositoryManager.obtainDBService(UserDBService.class);

    }

    //获取全部记录
    @Override
    public List<SearchHistoryJson> loadSearchHistory(int mCurrentCounter, int REQUEST_COUNT) {
        // Unlike querySearchHistory, no user id narrows this query; the counter and count pass
        // straight through as the paging window.
        return mUserDBService.querySearchHistory(mCurrentCounter, REQUEST_COUNT);
    }

    //获取用户记录
    @Override
    public List<SearchHistoryJson> querySearchHistory(String mUser_id, int mCurrentCounter, int REQUEST_COUNT) {
        return mUserDBService.querySearchHistoryByUid(mUser_id, mCurrentCounter, REQUEST_COUNT);
    }

    //添加或更新搜索记录
    @Override
    public long saveSearchHistory(SearchHistoryJson searchResultDataFix) {

        // The long from the database service's save-or-update call is returned unchecked.
        return mUserDBService.saveOrUpdateSearchAddr(searchResultDataFix);
    }


    @Override
    public long clearSearchHistory() {
        return mUserDBService.clearSearchHistory();
    }

    @Override
    public Observable<ShopListJson> loadShopList(int page, int page_size, String longitude, String latitude, String is_sort, String sort, String platform, String keyword, String category) {
        // The coordinates arrive here already as strings and are forwarded as given.
        return mCommService.getShopList(page, page_size, longitude, latitude, is_sort, sort, platform, keyword, category);
    }
}
