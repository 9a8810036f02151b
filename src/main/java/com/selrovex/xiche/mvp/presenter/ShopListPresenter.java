/*
 * Loads shops near a latitude and longitude in pages of up to 5000, passing the fixed arguments
 * "1" and "asc" to the model. Each successful page is appended to the shops list and also passed
 * on its own to the view. Paging follows the server's paged.more flag: a 0 makes later non-refresh
 * calls only hide the load-more view, while a refresh restarts at page 1 and clears the list.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.ShopListContract;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson.ResultBean;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ShopListPresenter extends BasePresenter<ShopListContract.Model, ShopListContract.View2> {
    /**
     * A single request asks for up to 5000 shops.
     */
    private int pageSize = 5000;
    private int pageNumber = 1;
    /**
     * Copied from the server's paged.more on each success; 0 blocks non-refresh loads.
     */
    private int hasMore = 1;
    private int insertPosition;
    private List<ResultBean> shops = new ArrayList<>();

    public ShopListPresenter(ShopListContract.Model model, ShopListContract.View2 view,
                             RxErrorHandler rxErrorHandler,
                             AppManager appManager,
                             Application application) {
        super(model, view, rxErrorHandler, appManager, application);
    }

    public void loadNearbyShops(boolean isLoading, final boolean isRefresh,
                                final double latitude, final double longitude) {
        // A load-more call after the last page sends no request.
        if (hasMore == 0 && !isRefresh) {
            mRootView.hideLoadmore();
            return;
        }
        processFunOnMain(integer -> {
            if (isRefresh) {
                pageNumber = 1;
            }
            Observable<ShopListJson> observable =
                    mModel.loadShops(pageNumber, pageSize, latitude, longitude,
                            "1", "asc", "", "", "");
            Consumer<Object> consumer = res -> {
                ShopListJson json = (ShopListJson) res;
                if (json.isRequestSuccess()) {
                    hasMore = json.getPaged().getMore();
                    pageNumber++;
                    List<ResultBean> list = json.getResult();
                    Logger.d("店铺列表:" + list.size() + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + pageNumber);
                    if (isRefresh) {
                        shops.clear();
                    }
                    // insertPosition is where this page starts in shops, e.g. 5000 shops already
                    // held gives 5000.
                    insertPosition = shops.size();
                    shops.addAll(list);
                    // The view receives only the new page, not the accumulated shops list.
                    mRootView.showShops(list);
                    if (isRefresh) {
                    }
                }
                else {
                    mRootView.showMessage(
                            json.getError_code() + "," + json.getError_desc());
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
}
