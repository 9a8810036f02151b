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

/**
 * Presenter for one shop's info, products, comments and favourite state. Paging applies only to
 * products.
 */
public class ShopDetailPresenter extends BasePresenter<ShopDetailContract.Model, ShopDetailContract.View> {
    private int pageSize = 50;
    private int pageNumber = 1;
    private int hasMore = 1;

    public ShopDetailPresenter(ShopDetailContract.Model model, ShopDetailContract.View view,
                               RxErrorHandler rxErrorHandler,
                               AppManager appManager, Application application) {
        super(model, view, rxErrorHandler, appManager, application);
    }

    /**
     * Uses isLoggedIn rather than checkLogin, and subscribes without picking a loading mode.
     */
    public void loadUserInfo() {
        dispatch(integer -> {
            if (((App) context).isLoggedIn(view)) {
                Observable<UserInfoJson> observable = model.loadUserInfo();
                Consumer<Object> consumer = res -> {
                    UserInfoJson json = (UserInfoJson) res;
                    if (json.isRequestSuccess()) {
                        view.showUserInfo(json);
                    }
                    else {
                        view.showMessage(json.getError_code() + "," + json.getError_desc());
                    }
                };
                subscribe(observable, consumer);
            }

        });
    }

    public void loadShopInfo(boolean isLoading, String shop_id) {
        dispatch(integer -> {
            // Resets product paging, so the next loadProducts call starts from page 1 even without
            // a refresh.
            pageNumber = 1;
            Observable<ShopInfoJson> observable = model.loadShopInfo(shop_id);
            Consumer<Object> consumer = res -> {
                ShopInfoJson json = (ShopInfoJson) res;
                if (json.isRequestSuccess()) {
                    if (json != null)
                        view.showShopInfo(json);
                }
                else {
                    view.showMessage(
                            json.getError_code() + "," + json.getError_desc());
                }
            };

            if (isLoading) {
                subscribeWithLoading(observable, consumer);
            }
            else {
                subscribeSilently(observable, consumer);
            }
        });
    }

    public void loadProducts(boolean isLoading, boolean isRefresh,
                             String shop_id) {
        // The no-more check comes before the shop id check, so an empty id after the last page
        // only shows no-more.
        if (hasMore == 0 && !isRefresh) {
            view.showNoMore();
        }
        else if (TextUtils.isEmpty(shop_id)) {
            view.showMessage(context.getString(R.string.emptyShopID));
        }
        else {
            dispatch(integer -> {
                if (isRefresh) {
                    pageNumber = 1;
                }
                Observable<ProductJson> observable =
                        model.loadProducts(pageNumber, pageSize, "", "", "",
                                shop_id, "", "", "");
                Consumer<Object> consumer = res -> {
                    ProductJson json = (ProductJson) res;
                    if (json.isRequestSuccess()) {
                        // hasMore comes from the server. A value of 0 blocks further non-refresh
                        // loads.
                        hasMore = json.getPaged().getMore();
                        pageNumber++;
                        List products = json.getProducts();
                        Logger.d("店铺服务:" + products.size() + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + pageNumber);
                        // The view gets only this page's products. Nothing is accumulated here.
                        view.showProducts(products);
                    }
                    else {
                        view.showMessage(json.getError_code() + "," + json.getError_desc());
                    }
                };

                if (isLoading) {
                    subscribeWithLoading(observable, consumer);
                }
                else {
                    subscribeSilently(observable, consumer);
                }
            });
        }
    }

    /**
     * Always asks for page 1 with 10 comments, and keeps no paging state.
     */
    public void loadComments(boolean isLoading, String shop_id) {
        dispatch(res -> {
            Observable<CommentJson> observable =
                    model.loadComments(1, 10, "", shop_id, "");
            Consumer<Object> consumer = r -> {
                CommentJson json = (CommentJson) r;
                if (json.isRequestSuccess()) {
                    view.showComments(json.getReviews());
                }
                else {
                    view.showMessage(json.getError_code() + "," + json.getError_desc());
                }
            };

            if (isLoading) {
                subscribeWithLoading(observable, consumer);
            }
            else {
                subscribeSilently(observable, consumer);
            }
        });
    }

    /**
     * An empty shop id only shows a message. The request needs a logged-in user and always shows
     * the loading UI.
     */
    public void addFavorite(String shop_id) {
        if (TextUtils.isEmpty(shop_id)) {
            view.showMessage(context.getString(R.string.emptyShopID));
        }
        else {
            dispatch(integer -> {
                if (((App) context).checkLogin(view)) {
                    Observable<BaseJson> observable =
                            model.addFavorite(shop_id);
                    Consumer<Object> consumer = r -> {
                        BaseJson json = (BaseJson) r;
                        if (json.isRequestSuccess()) {
                            view.hideLoading();
                        }
                        else {
                            view.showMessage(
                                    json.getError_code() + "," + json.getError_desc());
                        }
                    };
                    subscribeWithLoading(observable, consumer);
                }
            });
        }
    }

    /**
     * Same checks as addFavorite. The request needs a non-empty shop id and a logged-in user.
     */
    public void cancelFavorite(String shop_id) {
        if (TextUtils.isEmpty(shop_id)) {
            view.showMessage(context.getString(R.string.emptyShopID));
        }
        else {
            dispatch(integer -> {
                if (((App) context).checkLogin(view)) {
                    Observable<BaseJson> observable = model.cancelFavorite(shop_id);
                    Consumer<Object> consumer = res -> {
                        BaseJson json = (BaseJson) res;
                        if (json.isRequestSuccess()) {
                            view.showLoading();
                        }
                        else {
                            view.showMessage(
                                    json.getError_code() + "," + json.getError_desc());
                        }
                    };
                    subscribeWithLoading(observable, consumer);
                }
            });
        }
    }
}
