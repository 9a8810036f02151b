/*
 * Feeds the main tab. The model loads banners, a page of categories and a page of shops, and the
 * view receives the banner list, the category list and a ShopAdapter. getShopList is overloaded,
 * and only one form takes coordinates.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface TabMainContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void setBannerData(List<BannerJson.BannersBean> banners);

        void setCategoryList(List<CategoryJson.CategoriesBean> categories);

        void setShopAdapter(ShopAdapter shopAdapter);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<CategoryJson> getCategory(int page, int pageSize);

        /**
         * Seven-argument form with no coordinates.
         */
        Observable<ShopListJson> getShopList(int page, int pageSize, String district_id, String category_id, String title, String tag, String top_sales);

        Observable<BannerJson> getBanner();

        /**
         * Nine-argument form in which longitude and latitude sit between tag and top_sales, so the
         * argument positions must match exactly.
         */
        Observable<ShopListJson> getShopList(int page, int pageSize, String district_id, String category_id, String title, String tag, String longitude, String latitude, String top_sales);
    }
}
