/*
 * Declares the shop detail contract. Model exposes RxJava Observables for the user, the shop by
 * id, a page of its products, a page of its comments, and adding or removing it as a favourite.
 * View2 has a show method for each loaded piece, plus showLoading and hideLoading.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

import java.util.List;

public interface ShopDetailContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View2 extends IView {
        void showLoading();

        void hideLoading();

        /**
         * 用户信息
         */
        void showUserInfo(UserInfoJson user);

        /**
         * 店铺信息
         */
        void showShopInfo(ShopInfoJson info);

        /**
         * 店铺服务列表
         */
        void showProducts(List<ProductJson.ProductsBean> products);

        /**
         * 店铺评论
         */
        void showComments(List<CommentJson.ReviewsBean> reviews);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<UserInfoJson> loadUserInfo();

        Observable<ShopInfoJson> loadShopInfo(String shopID);

        /**
         * Paging uses page and size ints, while every filter, including both price bounds, is
         * passed as a String.
         */
        Observable<ProductJson> loadProducts(int page, int size, String shop_id, String category_id, String sort, String ext_attr, String dealer, String min_shop_price, String max_shop_price);

        Observable<CommentJson> loadComments(int page, int size, String shop_id, String shop_comments, String keywords);

        /**
         * Adding and cancelling a favourite both return only a BaseJson status, with no updated
         * shop data.
         */
        Observable<BaseJson> addFavorite(String shopId);

        Observable<BaseJson> cancelFavorite(String shopId);

    }
}
