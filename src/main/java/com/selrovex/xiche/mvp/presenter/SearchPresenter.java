/*
 * Drives a shop search screen with two paged lists. One is shops matching a keyword, loaded
 * through the model's observable. The other is stored search history, read directly from the model
 * inside a posted task. Both lists share pageSize, pageNumber, hasMore and insertPosition, so
 * loading one list changes the paging state the other one sees. Adapters are created on the first
 * data and handed to the view once; later loads change the shared lists and notify them.
 * saveHistory and clearHistory write through the model and post view updates, and onDestroy nulls
 * the lists.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.SearchContract;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson.ResultBean;
import com.selrovex.xiche.mvp.ui.adapter.SearchHistoryAdapter;
import com.selrovex.xiche.mvp.ui.adapter.SearchShopAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SearchPresenter extends BasePresenter<SearchContract.SearchModel, SearchContract.SearchView> {
    private SearchShopAdapter shopAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * This single page size of 20 is used for both shop results and history.
     */
    private int pageSize = 20;
    private int pageNumber = 1;
    private int hasMore = 1;
    private int insertPosition;
    /**
     * Holds the keyword of the last successful search. A different keyword restarts paging and
     * replaces the shops.
     */
    private String lastKeyword = new String();
    private List<ResultBean> shops = new ArrayList<>();
    private List<SearchHistoryJson> histories = new ArrayList<>();

    public SearchPresenter(SearchContract.SearchModel model, SearchContract.SearchView view,
                           RxErrorHandler rxErrorHandler,
                           AppManager appManager,
                           Application application) {
        super(model, view, rxErrorHandler, appManager, application);
    }

    public void loadShops(boolean isLoading, final boolean isRefresh,
                          final String keyword) {
        // An empty or null keyword is ignored, with no request and no view update.
        if (TextUtils.isEmpty(keyword))
            return;
        if (hasMore == 0 && !isRefresh) {
            mRootView.hideLoadmore();
            return;
        }
        processFunOnMain(integer -> {
            // For example, if lastKeyword is "wash" and keyword is "wax", page 1 is requested even
            // for a load-more call.
            if (isRefresh || !lastKeyword.equals(keyword)) {
                pageNumber = 1;
            }
            Observable<ShopListJson> observable =
                    mModel.loadShopList(pageNumber, pageSize, "", "", "", "",
                            "", keyword, "");
            Consumer<Object> consumer = res -> {
                ShopListJson json = (ShopListJson) res;
                if (json.isRequestSuccess()) {
                    // This is computed before lastKeyword is overwritten; compared after the
                    // assignment, the two keywords would always match.
                    final boolean keywordChanged = !lastKeyword.equals(keyword);
                    lastKeyword = keyword;
                    mRootView.onSearchComplete();
                    List<ResultBean> result = json.getResult();
                    // An empty or null page leaves hasMore and pageNumber unchanged. Only a
                    // refresh clears the current shops in that case.
                    if (result != null && result.size() > 0) {
                        hasMore = 1;
                        pageNumber++;
                        Logger.d("店铺列表:" + result.size() + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + pageNumber);
                        if (isRefresh || keywordChanged) {
                            shops.clear();
                        }
                        // The start of the appended block, e.g. 20 shops already present gives 20
                        // before the next 20 are added.
                        insertPosition = shops.size();
                        shops.addAll(result);
                        if (shopAdapter == null) {
                            shopAdapter =
                                    new SearchShopAdapter((App) mApplication, shops);
                            mRootView.showShopList(shopAdapter);
                        }
                        if (isRefresh || !lastKeyword.equals(keyword)) {
                            shopAdapter.notifyDataSetChanged();
                        }
                        else {
                            shopAdapter.notifyDataSetChanged();
                        }
                    }
                    else if (isRefresh && shopAdapter != null) {
                        // A new search without matches empties the shops of the search before.
                        shops.clear();
                        shopAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    mRootView.showMessage(json.getError_code() + "," + json.getError_desc());
                }
            };

            if (isLoading) {
                processNetFunWithLodingOnMain(observable, consumer);
            }
            else {
                processNetFunWithRefreshOnMain(observable, consumer);
            }
        });
    }

    /**
     * Signed-in users (non-empty token) get history queried by user id. Others get it from
     * mModel.loadSearchHistory. A refresh restarts history at page 0, while shop search restarts at
     * page 1.
     */
    public void loadHistories(boolean isLoading, final boolean isRefresh) {
        if (hasMore == 0 && !isRefresh) {
            mRootView.hideLoadmore();
            return;
        }
        Consumer<Integer> task = val -> {
            // The empty state is posted before the model is queried, so it is requested on every
            // call, even when history is then found.
            processFunOnMain(res -> {
                mRootView.showEmptyState();
            });

            if (isRefresh) {
                pageNumber = 0;
            }
            // This local list holds only the page just read. this.histories is the accumulated
            // list that the adapter shows.
            List<SearchHistoryJson> histories;
            if (!TextUtils.isEmpty(((App) mApplication).getToken())) {
                long uid = ((App) mApplication).getUid();
                histories =
                        mModel.querySearchHistory(String.valueOf(uid),
                                pageNumber, pageSize);
            }
            else {
                histories = mModel.loadSearchHistory(pageNumber, pageSize);
            }
            // An empty page sets hasMore to 0, which also makes a later non-refresh loadShops stop
            // at hideLoadmore.
            if (histories != null && histories.size() > 0) {
                hasMore = 1;
                pageNumber++;
                if (isRefresh) {
                    this.histories.clear();
                }
                insertPosition = this.histories.size();
                this.histories.addAll(histories);
                // The page size is captured for the posted block, e.g. 20 existing entries and 5
                // new ones give notifyItemRangeInserted(20, 5).
                final int rangeCount = histories.size();
                processFunOnMain(r -> {
                    if (historyAdapter == null) {
                        historyAdapter =
                                new SearchHistoryAdapter(this.histories);
                        mRootView.showSearchHistory(historyAdapter);
                    }
                    if (isRefresh) {
                        historyAdapter.notifyDataSetChanged();
                    }
                    else {
                        historyAdapter.notifyItemRangeInserted(insertPosition,
                                rangeCount);
                    }
                });

            }
            else {
                hasMore = 0;
            }
        };
        if (isLoading) {
            processFunOnMainWithLoding(task);
        }
        else {
            processFunOnMain(task);
        }
    }

    public void saveHistory(SearchHistoryJson history) {
        processFunOnMain(res -> {
            // The uid is attached only when it is positive; otherwise the history is saved without
            // one.
            long userID = ((App) mApplication).getUid();
            if (userID > 0) {
                history.setUid(String.valueOf(userID));
            }
            // saveSearchHistory runs while the log message is built, so the save happens only
            // through this line.
            Logger.d("保存搜索地址记录2："+mModel.saveSearchHistory(history));
            processFunOnMain(r -> {
                // After saving, the view's keyword is set to the saved history's shop id as text.
                mRootView.setKeyword(String.valueOf(history.getShop_id()));
            });
        });
    }

    /**
     * Empties the adapter's data only when an adapter exists. The UI refresh is posted through
     * processFunOnMain.
     */
    public void clearHistory() {
        processFunOnMain(res -> {
            // The model's clear runs first. The in-memory adapter data is emptied only when an
            // adapter exists.
            mModel.clearSearchHistory();
            if (historyAdapter != null) {
                historyAdapter.getInfos().clear();
                processFunOnMain(r -> {
                    historyAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Clears both lists directly on the calling thread, with no processFunOnMain.
     */
    public void clearLocalHistory() {
        // Stored history in the model is left untouched; only the in-memory lists change.
        histories.clear();
        if (historyAdapter != null) {
            historyAdapter.getInfos().clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Everything is nulled, so any later load or clear on this presenter fails.
        this.lastKeyword = null;
        this.shopAdapter = null;
        this.shops = null;
        this.histories = null;
        this.historyAdapter = null;
    }
}
