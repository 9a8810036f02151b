/*
 * Splits search into local history calls and a network shop search. The history methods are
 * synchronous and return a List or a long directly, while loadShopList is asynchronous. The view
 * is driven through empty-state, history, shop-list, keyword and completion callbacks, each list
 * arriving as a prebuilt adapter.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.ui.adapter.SearchHistoryAdapter;
import com.selrovex.xiche.mvp.ui.adapter.SearchShopAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {
    interface SearchView extends IView {
        void showEmptyState();
        void showSearchHistory(SearchHistoryAdapter adapter);
        void showShopList(SearchShopAdapter adapter);
        void setKeyword(String keyword);
        void onSearchComplete();
    }

    interface SearchModel extends IModel {
        long saveSearchHistory(SearchHistoryJson searchHistory);
        /**
         * Paging is by page index and page size, so the caller tracks which page comes next.
         */
        List<SearchHistoryJson> loadSearchHistory(int pageIndex, int pageSize);
        /**
         * Takes the same paging arguments as loadSearchHistory, narrowed to entries for the given
         * keyword.
         */
        List<SearchHistoryJson> querySearchHistory(String keyword, int pageIndex, int pageSize);
        long clearSearchHistory();

        /**
         * Location and area filters travel as strings alongside page, type, keyword and sort, all
         * chosen by the caller on each call.
         */
        Observable<ShopListJson> loadShopList(int page, int type, String keyword,
                                              String sort, String lat, String lng,
                                              String district, String adcode,
                                              String street);
    }
}
