/*
 * Like the shop coupon screen, the model loads coupons for a shop and claims one item by id. The
 * view receives a built CouponCenterAdapter rather than the CouponCenterJson that the model
 * returns.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.ui.adapter.CouponCenterAdapter;

import io.reactivex.Observable;

import retrofit2.http.Field;

public interface CouponClaimContract {
    interface CouponClaimView extends IView {
        void showCouponCenterByShop(CouponCenterAdapter data);
    }

    interface CouponClaimModel extends IModel {
        Observable<CouponCenterJson> loadCouponCenterByShop(@Field("shop_id") String shop_id);
        Observable<BaseJson> claimCouponItem(String item_id);
    }
}
