/*
 * Declares the shop list contract. Model loads a page of shops as an Observable from paging ints,
 * a latitude and longitude pair and string filters, and View2 shows the resulting ResultBean list.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;

import io.reactivex.Observable;

import java.util.List;

public interface ShopListContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View2 extends IView {
        void showShops(List<ShopListJson.ResultBean> shops);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<ShopListJson> loadShops(int page, int size, double latitude, double longitude, String isSort, String sort, String shop, String keyword, String categoryId);

    }
}
