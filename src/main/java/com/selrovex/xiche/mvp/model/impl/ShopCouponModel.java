/*
 * Serves the per-shop coupon center for CouponClaimContract. loadCouponCenterByShop lists a shop's
 * coupons, and claimCouponItem claims through the same ecapi.bonus.add call that CouponRedeemModel
 * uses. Both return Retrofit Observables.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.CouponClaimContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;

import io.reactivex.Observable;

/**
 * 商家优惠券中心模型
 */
public class ShopCouponModel extends BaseModel implements CouponClaimContract.CouponClaimModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public ShopCouponModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public Observable<BaseJson> claimCouponItem(String shop) {
    return apiService.addBonus(shop);
  }

  @Override public Observable<CouponCenterJson> loadCouponCenterByShop(String shopId) {
    // shopId goes out as shop_id to ecapi.bonus.index, the path CouponRedeemModel calls without
    // any field.
    return apiService.getShopCoupons(shopId);
  }
}
