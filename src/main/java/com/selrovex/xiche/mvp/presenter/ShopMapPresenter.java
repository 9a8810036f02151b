/*
 * Pages through the shops near a coordinate, 50 per request, and hands each new page to the view.
 * getShopList checks hasMore, then builds the model request for pageIndex inside processFunOnMain
 * and handles the reply. hasMore and pageIndex both come from the last successful reply. mShopList
 * accumulates every loaded page, while the view receives only the latest one.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.ShopMapContract;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ShopMapPresenter extends BasePresenter<ShopMapContract.Model, ShopMapContract.View> {
    /**
     * pageIndex is the next page to request; hasMore holds the server's "more" flag from the last
     * success and is 1 until the first reply.
     */
    private int pageSize = 50;
    private int pageIndex = 1;
    private int preEndIndex;
    private int hasMore = 1;
    private List<ShopListJson.ResultBean> mShopList = new ArrayList<>();

    public ShopMapPresenter(ShopMapContract.Model model, ShopMapContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 洗车店铺列表
     */
    public void getShopList(final boolean showLoding, final boolean pullToRefresh, final double lat, final double lng) {
        // Once hasMore is 0 only a refresh may request again; a load-more just hides its
        // indicator.
        if (hasMore == 0 && !pullToRefresh) {
            mRootView.hideLoadmore();
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // Reset inside the deferred consumer, right before the request is built, so a
                // refresh always asks for page 1.
                if (pullToRefresh) {
                    pageIndex = 1;
                }
                // The first call asks for page 1 with 50 rows; a success moves pageIndex to 2, so
                // the next load-more asks for page 2. The other arguments are fixed values.
                Observable<ShopListJson> observable = mModel.getShopList(pageIndex, pageSize, lat, lng, "1", "asc", "", "", "");
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object object) throws Exception {
                        ShopListJson baseJson = (ShopListJson) object;
                        if (baseJson.isRequestSuccess()) {
                            // getPaged() is read without a null check, so a successful reply must
                            // carry paging data.
                            hasMore = baseJson.getPaged().getMore();
                            pageIndex = pageIndex + 1;

                            List<ShopListJson.ResultBean> tempShopList = baseJson.getResult();

                            Logger.w("店铺列表:" + tempShopList.size()
                                    + " _ 是否有下一页：" + hasMore
                                    + "  __ 下一页：" + pageIndex);

                            if (pullToRefresh) {
                                mShopList.clear();
                            }
                            // Size before appending, i.e. where this page starts inside mShopList.
                            preEndIndex = mShopList.size();
                            mShopList.addAll(tempShopList);

                            // Only this response's shops are passed, not the accumulated
                            // mShopList.
                            mRootView.setShopList(tempShopList);
                            if (pullToRefresh) {
                            }

                        } else {
                            int error_code = baseJson.getError_code();
                            String error_desc = baseJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };
                // A true showLoding picks processNetFunWithLodingOnMain, otherwise
                // processNetFunWithRefreshOnMain, with the same consumer.
                if (showLoding) {
                    processNetFunWithLodingOnMain(observable, consumer);
                } else {
                    processNetFunWithRefreshOnMain(observable, consumer);
                }
            }
        });
    }
}
