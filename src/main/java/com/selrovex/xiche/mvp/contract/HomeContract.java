/*
 * Declares the home screen contract. View2 receives an advert message, banners, categories and a
 * ShopAdapter. Model supplies the matching data as RxJava Observables, so callers get results by
 * subscribing rather than from return values.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.AdvertMsgJson;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View2 extends IView {
        void showAdvertMsg(AdvertMsgJson.DataBean advertMsg);

        void showBanners(List<BannerJson.BannersBean> banners);

        void showCategories(List<CategoryJson.CategoriesBean> citys);

        /**
         * Unlike the other show methods, which take data beans, shops reach the view as a built
         * ShopAdapter rather than as a raw list.
         */
        void setShopAdapter(ShopAdapter shopAdapter);

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<CategoryJson> loadCategories(int page, int size);

        Observable<ShopListJson> loadShops(int page, int size, String sort, String type, String keywords, String city, String district);

        /**
         * Takes the same parameters as loadShops plus ext_attr and store_score, both passed as
         * strings.
         */
        Observable<ShopListJson> loadFilteredShops(int page, int size, String sort, String type, String keywords, String city, String district, String ext_attr, String
            store_score);

        Observable<AdvertMsgJson> loadAdvertMsg(String p);

        Observable<BannerJson> loadBanners();
    }
}
