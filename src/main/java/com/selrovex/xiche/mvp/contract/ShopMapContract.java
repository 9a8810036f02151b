/*
 * Fetches one page of shops within coordinate bounds and hands the view the list of
 * ShopListJson.ResultBean items, not the wrapper.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

import java.util.List;

public interface ShopMapContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setShopList(List<ShopListJson.ResultBean> shopList);

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        /**
         * The longitudes are doubles and the latitudes are strings, so the two pairs are passed in
         * different forms.
         */
        Observable<ShopListJson> getShopList(int page, int pageSize, double longitude_1, double longitude_2, String latitude_1, String latitude_2, String district_id, String category_id, String tag);

    }
}
