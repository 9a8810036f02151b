/*
 * Loads the user's favorites page by page and feeds them to one adapter, which the view receives
 * with the first non-empty result. loadFavorites goes through processFunOnMain and asks the model
 * for the current page, with a page size of 20. Its result consumer updates the shared page
 * counter, the more flag and the favorites list. A refresh starts again at page 1 and replaces the
 * list, while a load-more appends the next page. onDestroy releases the list and the adapter.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.LikeListContract;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.ui.adapter.FavoriteAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FavoritePresenter extends BasePresenter<LikeListContract.LikeListModel, LikeListContract.LikeListView> {
    private FavoriteAdapter adapter;
    private int previousSize;
    private int pageSize = 20;
    private int page = 1;
    /**
     * Takes the server's paged.more value after each successful response. When it is 0, calls that
     * are not refreshes send nothing and only hide the load-more indicator.
     */
    private int hasMore = 1;
    private List<LikeListJson.ProductsBean> favorites = new ArrayList<>();

    public FavoritePresenter(LikeListContract.LikeListModel model, LikeListContract.LikeListView rootView, RxErrorHandler handler,
                             AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * Trace: a refresh requests page 1. On success page becomes 2 and hasMore takes the server's
     * value. A following load-more requests page 2, but only if that value was not 0. page moves
     * forward on every successful response, even one that has no products.
     */
    public void loadFavorites(final boolean showLoading, final boolean isRefresh) {
        if (hasMore == 0 && !isRefresh) {
            mRootView.hideLoadmore();
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer o) throws Exception {
                    if (isRefresh) {
                        // The reset has to come before loadLikeList, which receives the value of
                        // page at the moment it is called.
                        page = 1;
                    }
                    Observable<LikeListJson> observable = mModel.loadLikeList(page, pageSize);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object result) throws Exception {

                            LikeListJson json = (LikeListJson) result;
                            if (json.isRequestSuccess()) {
                                LikeListJson.PagedBean paged = json.getPaged();
                                hasMore = paged.getMore();
                                page++;
                                List<LikeListJson.ProductsBean> products = json.getProducts();
                                // A null or empty product list empties favorites on a refresh and
                                // leaves them untouched on a load-more.
                                if (products != null && products.size() > 0) {
                                    com.orhanobut.logger.Logger.d("收藏列表:" + products.size() + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + page);
                                    if (isRefresh) {
                                        // The list is cleared only once the new page is known to
                                        // be non-empty, so a refresh with products never shows a
                                        // half-empty list.
                                        favorites.clear();
                                    }
                                    previousSize = favorites.size();

                                    favorites.addAll(products);
                                    if (adapter == null) {
                                        // Built only when products arrive, so if the first result
                                        // is empty the view has no adapter yet.
                                        adapter = new FavoriteAdapter((App) mApplication, favorites);
                                        mRootView.showLikeList(adapter);
                                    }
                                    if (isRefresh) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    com.orhanobut.logger.Logger.d("收藏列表:" + products);
                                    if (isRefresh && adapter != null) {
                                        favorites.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                int error_code = json.getError_code();
                                String error_desc = json.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };

                    // showLoading picks which base-presenter helper runs the request. Both use the
                    // same consumer.
                    if (showLoading) {
                        processNetFunWithLodingOnMain(observable, consumer);
                    } else {
                        processNetFunWithRefreshOnMain(observable, consumer);
                    }

                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown. It empties the list and drops both references.
        favorites.clear();
        favorites = null;
        adapter = null;
    }
}
