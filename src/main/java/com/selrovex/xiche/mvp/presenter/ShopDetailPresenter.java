/*
 * Loads what a shop detail screen shows: the user's info, the shop's info, a page of its products
 * and its first comments. It also sends requests to add or cancel the shop as a favorite. Each
 * method posts its work through processFunOnMain and builds the model's observable. A consumer
 * then forwards the parsed response to the view, or shows "error_code,error_desc" on failure. Only
 * products use the paging fields. User info and both favorite requests first pass checkLogin,
 * while shop info, products and comments do not.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.ShopDetailContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ShopDetailPresenter extends BasePresenter<ShopDetailContract.Model, ShopDetailContract.View2> {
    /**
     * Up to 50 products are requested per page.
     */
    private int pageSize = 50;
    private int pageNumber = 1;
    /**
     * Copied from the server's paged.more after each product page; 0 stops non-refresh product
     * loads.
     */
    private int hasMore = 1;

    public ShopDetailPresenter(ShopDetailContract.Model model, ShopDetailContract.View2 view,
                               RxErrorHandler rxErrorHandler,
                               AppManager appManager, Application application) {
        super(model, view, rxErrorHandler, appManager, application);
    }

    /**
     * Checks the login, and subscribes without picking a loading mode.
     */
    public void loadUserInfo() {
        processFunOnMain(integer -> {
            if (((App) mApplication).checkLogin(mRootView)) {
                Observable<UserInfoJson> observable = mModel.loadUserInfo();
                Consumer<Object> consumer = res -> {
                    UserInfoJson json = (UserInfoJson) res;
                    if (json.isRequestSuccess()) {
                        mRootView.showUserInfo(json);
                    }
                    else {
                        mRootView.showMessage(json.getError_code() + "," + json.getError_desc());
                    }
                };
                processNetFunOnMain(observable, consumer);
            }

        });
    }

    public void loadShopInfo(boolean isLoading, String shop_id) {
        processFunOnMain(integer -> {
            // Loading shop info also resets product paging to page 1.
            pageNumber = 1;
            Observable<ShopInfoJson> observable = mModel.loadShopInfo(shop_id);
            Consumer<Object> consumer = res -> {
                ShopInfoJson json = (ShopInfoJson) res;
                if (json.isRequestSuccess()) {
                    if (json != null)
                        mRootView.showShopInfo(json);
                }
                else {
                    mRootView.showMessage(
                            json.getError_code() + "," + json.getError_desc());
                }
            };

            // isLoading picks which of the two base-class senders subscribes; the consumer is the
            // same either way.
            if (isLoading) {
                processNetFunWithLodingOnMain(observable, consumer);
            }
            else {
                processNetFunWithRefreshOnMain(observable, consumer);
            }
        });
    }

    public void loadProducts(boolean isLoading, boolean isRefresh,
                             String shop_id) {
        // These checks are exclusive. A load-more call with hasMore 0 is stopped before the shop
        // id is checked, and an empty id sends no request.
        if (hasMore == 0 && !isRefresh) {
            mRootView.hideLoadmore();
        }
        else if (TextUtils.isEmpty(shop_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyShopID));
        }
        else {
            processFunOnMain(integer -> {
                if (isRefresh) {
                    pageNumber = 1;
                }
                Observable<ProductJson> observable =
                        mModel.loadProducts(pageNumber, pageSize, "", "", "",
                                shop_id, "", "", "");
                Consumer<Object> consumer = res -> {
                    ProductJson json = (ProductJson) res;
                    if (json.isRequestSuccess()) {
                        // The server decides whether more pages exist. pageNumber advances after
                        // every successful page, e.g. page 1 to 2.
                        hasMore = json.getPaged().getMore();
                        pageNumber++;
                        List products = json.getProducts();
                        Logger.d("店铺服务:" + products.size() + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + pageNumber);
                        // Only the page just received is passed on; this presenter keeps no
                        // product list.
                        mRootView.showProducts(products);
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
    }

    public void loadComments(boolean isLoading, String shop_id) {
        processFunOnMain(res -> {
            Observable<CommentJson> observable =
                    mModel.loadComments(1, 10, "", shop_id, "");
            Consumer<Object> consumer = r -> {
                CommentJson json = (CommentJson) r;
                if (json.isRequestSuccess()) {
                    mRootView.showComments(json.getReviews());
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
     * An empty shop id only shows a message. The request needs a logged-in user. The view's
     * showLoading marks the shop as collected and hideLoading as not collected, so these requests
     * use the sender that leaves both alone.
     */
    public void addFavorite(String shop_id) {
        if (TextUtils.isEmpty(shop_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyShopID));
        }
        else {
            processFunOnMain(integer -> {
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<BaseJson> observable =
                            mModel.addFavorite(shop_id);
                    Consumer<Object> consumer = r -> {
                        BaseJson json = (BaseJson) r;
                        if (json.isRequestSuccess()) {
                            mRootView.showLoading();
                        }
                        else {
                            mRootView.showMessage(
                                    json.getError_code() + "," + json.getError_desc());
                        }
                    };
                    processNetFunOnMain(observable, consumer);
                }
            });
        }
    }

    /**
     * Mirrors addFavorite. On success it calls hideLoading instead of showLoading, and it uses the
     * same sender with no loading mode.
     */
    public void cancelFavorite(String shop_id) {
        if (TextUtils.isEmpty(shop_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyShopID));
        }
        else {
            processFunOnMain(integer -> {
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<BaseJson> observable = mModel.cancelFavorite(shop_id);
                    Consumer<Object> consumer = res -> {
                        BaseJson json = (BaseJson) res;
                        if (json.isRequestSuccess()) {
                            mRootView.hideLoading();
                        }
                        else {
                            mRootView.showMessage(
                                    json.getError_code() + "," + json.getError_desc());
                        }
                    };
                    processNetFunOnMain(observable, consumer);
                }
            });
        }
    }
}
