/*
 * Gathers the remote calls a shop page needs: user info, liking and unliking the shop, shop
 * details, the product list and the comment list. Each method forwards to the shared common
 * Retrofit service and returns its RxJava Observable, so nothing is cached or combined here.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.ShopContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

public class ShopModel extends BaseModel implements ShopContract.Model {

    private CommService mCommService;

    public ShopModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    }

    @Override
    public Observable<UserInfoJson> getUserInfo() {
        return mCommService.getUserInfo();
    }

    @Override
    public Observable<BaseJson> shopUnLike(String shop_id) {
        // Unlike and like are separate endpoints, and both return only a plain BaseJson.
        return mCommService.shopUnLike(shop_id);
    }

    @Override
    public Observable<BaseJson> shopLike(String shop_id) {
        return mCommService.shopLike(shop_id);
    }

    @Override
    public Observable<ShopInfoJson> getShopInfo(String shop_id) {
        // The first two arguments are fixed at 1 whatever the caller wants; only the shop id
        // varies.
        return mCommService.getShopInfo(1,1,shop_id);
    }

    @Override
    public Observable<ProductJson> getProducts(int page, int page_size, String brand, String category, String filter_attr, String platform, String keywords, String sort_key, String sort_value) {
        // All nine filter and sort values pass through in the same order, so they must stay
        // aligned with the service signature.
        return mCommService.getProducts(page,page_size,brand,category,filter_attr,platform,keywords,sort_key,sort_value);
    }

    @Override
    public Observable<CommentJson> getCommentList(int mActivePage, int page_size, String product, String shop, String grade) {
        return mCommService.getCommentList(mActivePage, page_size, product, shop, grade);
    }

}
