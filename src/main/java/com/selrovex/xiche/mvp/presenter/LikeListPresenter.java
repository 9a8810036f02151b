/*
 * Loads the user's favorites list page by page and feeds it to a FavoriteAdapter that the view
 * displays. getShopList is the single entry point: it uses hasMore and pullToRefresh to decide
 * whether to send a request, then asks the model for page pageIndex of pageSize items. On success
 * it appends the products to mLikeList and refreshes the adapter. The paging fields and the list
 * persist across calls, so each successful response moves the cursor forward for the next call.
 * onDestroy empties the list and drops both the list and the adapter.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.LikeListContract;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.ui.adapter.FavoriteAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 收藏列表实现类
 */
public class LikeListPresenter extends BasePresenter<LikeListContract.LikeListModel, LikeListContract.LikeListView> {
    /**
     * Number of items requested per page; passed to loadLikeList together with pageIndex.
     */
    private int pageSize = 20;
    /**
     * The 1-based page to request next. A pull-to-refresh resets it to 1 and each successful
     * response raises it by one, so after pages 1 and 2 have loaded it holds 3.
     */
    private int pageIndex = 1;
    /**
     * The server's more flag from the last response. It starts at 1 so the first load always sends
     * a request; a 0 blocks further load-more calls until the next refresh.
     */
    private int hasMore = 1;
    /**
     * Holds every loaded product in page order; a refresh clears it just before the new first page
     * is added.
     */
    private List<LikeListJson.ProductsBean> mLikeList = new ArrayList<>();

    public LikeListPresenter(LikeListContract.LikeListModel model, LikeListContract.LikeListView rootView, RxErrorHandler handler
            , AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLikeList.clear();
        mLikeList = null;
        mShouCangAdapter = null;
    }

    /**
     * 获取收藏列表
     *
     * @param showLoding    是否显示加载框
     * @param pullToRefresh 是否下拉刷新
     */
    public void getShopList(final boolean showLoding, final boolean pullToRefresh) {
        // There is nothing more to fetch and this is not a refresh, so the load-more indicator is
        // closed and no request is sent.
        if (hasMore == 0 && !pullToRefresh) {
            mRootView.hideLoadmore();
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    if (pullToRefresh) {
                        // A refresh restarts from the first page, but the list itself is only
                        // cleared later, when a response arrives with products.
                        pageIndex = 1;
                    }
                    Observable<LikeListJson> observable =
                            mModel.loadLikeList(pageIndex, pageSize);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object baseJson) throws Exception {
                            LikeListJson baseJson2 = (LikeListJson) baseJson;
                            if (baseJson2.isRequestSuccess()) {
                                // Both paging values are updated on every successful response,
                                // even one with no products, so the next call asks for the
                                // following page.
                                hasMore = baseJson2.getPaged().getMore();
                                pageIndex++;
                                List<LikeListJson.ProductsBean> tempLikeList = baseJson2.getProducts();
                                if (tempLikeList != null && tempLikeList.size() > 0) {
                                    Logger.w("收藏列表:" + tempLikeList.size()
                                            + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + pageIndex);
                                    //是否刷新：清空列表
                                    if (pullToRefresh) {
                                        mLikeList.clear();
                                    }

                                    //添加数据集
                                    preEndIndex = mLikeList.size();
                                    // New items go after the existing ones; for example, 20 items
                                    // already held plus a 20-item page gives 40.
                                    mLikeList.addAll(tempLikeList);

                                    //列表适配器
                                    if (mShouCangAdapter == null) {
                                        // The adapter is built only on the first non-empty
                                        // response and handed to the view once; after that, later
                                        // pages only call notifyDataSetChanged.
                                        mShouCangAdapter = new FavoriteAdapter((App) mApplication, mLikeList);
                                        mRootView.showLikeList(mShouCangAdapter);
                                    }
                                    if (pullToRefresh) {
                                        mShouCangAdapter.notifyDataSetChanged();
                                    } else {
                                        mShouCangAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Logger.w("收藏列表:" + tempLikeList);
                                }
                            } else {
                                // On failure the server's code and description are shown joined by
                                // a comma, as in "code,description".
                                int error_code = baseJson2.getError_code();
                                String error_desc = baseJson2.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    // showLoding chooses between the loading-dialog helper and the refresh-style
                    // network helper; the same response handler is used in both cases.
                    if (showLoding) {
                        processNetFunWithLodingOnMain(observable, consumer);
                    } else {
                        processNetFunWithRefreshOnMain(observable, consumer);
                    }
                }
            });
        }
    }


    //列表适配器
    private FavoriteAdapter mShouCangAdapter;
    /**
     * Set to the size mLikeList had just before the latest page was appended; with two full pages
     * of 20 it ends at 20.
     */
    private int preEndIndex;
}
