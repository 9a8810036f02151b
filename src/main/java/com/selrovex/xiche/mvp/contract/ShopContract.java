/*
 * Backs a shop page. The model fetches shop info, likes and unlikes the shop, and loads user info,
 * a page of products and a page of comments, each as an Observable. The view has one setter or
 * success callback per call. It receives product and comment lists already taken out of
 * ProductJson and CommentJson.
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

public interface ShopContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void setShopInfo(ShopInfoJson result);

        void shopLikeSuccess();

        void shopUnLikeSuccess();

        void setUserInfo(UserInfoJson data);

        void setProducts(List<ProductJson.ProductsBean> items);

        void setCommentList(List<CommentJson.ReviewsBean> reviews);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<ShopInfoJson> getShopInfo(String mShopId);

        /**
         * Emits only BaseJson, and the view hears of success through shopLikeSuccess, which takes
         * no data.
         */
        Observable<BaseJson> shopLike(String shopId);

        Observable<BaseJson> shopUnLike(String shopId);

        Observable<UserInfoJson> getUserInfo();

        /**
         * Every filter after pageSize is a string, so longitude and latitude are passed as text.
         */
        Observable<ProductJson> getProducts(int page, int pageSize, String id, String date, String nearDate, String longitude, String latitude, String duration, String sort);

        /**
         * Has the same signature as getCommentList in AllPingLunContract.
         */
        Observable<CommentJson> getCommentList(int page, int pageSize, String shopId, String time, String rate);
    }
}
