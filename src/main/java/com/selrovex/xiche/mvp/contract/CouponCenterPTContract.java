/*
 * Declares the same members as CouponCenterDPContract. The model lists CouponCenterJson for a shop
 * id and adds a coupon by id, and the view is given a CouponCenterAdapter.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.ui.adapter.CouponCenterAdapter;

import io.reactivex.Observable;

import retrofit2.http.Field;

public interface CouponCenterPTContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setAdapter(CouponCenterAdapter adapter);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<CouponCenterJson> getCouponCenterList(@Field("shop_id") String mShopId);

        Observable<BaseJson> addCoupon(String id);
    }
}
