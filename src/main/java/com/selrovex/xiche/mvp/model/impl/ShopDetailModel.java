/*
 * Shop detail model that forwards comment, product, favorite, profile and shop-info requests to
 * ApiService and returns each Observable. No results are cached or combined, so each screen
 * section subscribes on its own.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.ShopDetailContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

public class ShopDetailModel extends BaseModel implements ShopDetailContract.Model {

    private ApiService api;

    public ShopDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<CommentJson> loadComments(int size, int page, String goodsType, String shopId, String extra) {
        // size comes before page here, while loadProducts takes page first.
        return api.getProductComments(size, page, goodsType, shopId, extra);
    }

    @Override
    public Observable<ProductJson> loadProducts(int page, int size, String lat, String lon,
                                                String keyword, String order, String coupon,
                                                String penalty, String category) {
        // All nine arguments are passed in signature order, with the coordinates as strings.
        return api.getProducts(page, size, lat, lon, keyword, order, coupon, penalty, category);
    }

    @Override
    public Observable<BaseJson> addFavorite(String encryptedToken) {
        // addFavorite and cancelFavorite both take only the token and call likeShop and unlikeShop
        // respectively.
        return api.likeShop(encryptedToken);
    }

    @Override
    public Observable<UserInfoJson> loadUserInfo() {
        return api.getUserProfile();
    }

    @Override
    public Observable<BaseJson> cancelFavorite(String encryptedToken) {
        return api.unlikeShop(encryptedToken);
    }

    @Override
    public Observable<ShopInfoJson> loadShopInfo(String encryptedToken) {
        // The two leading arguments are fixed at 1 and 1, so callers can only choose the token.
        return api.getShopInfo(1,1,encryptedToken);
    }
}
