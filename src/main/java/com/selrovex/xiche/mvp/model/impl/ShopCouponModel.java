package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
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

  public ShopCouponModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
    userDBService = repositoryManager.getDbService(UserDBService.class);
  }

  /**
   * The shop argument is sent as the type_id field of ecapi.bonus.add. This is the same request
   * CouponRedeemModel.claimCoupon makes.
   */
  @Override public Observable<BaseJson> claimCouponItem(String shop) {
    return apiService.addBonus(shop);
  }

  /**
   * Same path as the general coupon center, narrowed by shop_id. A null shopId omits the field and
   * so makes the general request.
   */
  @Override public Observable<CouponCenterJson> loadCouponCenterByShop(String shopId) {
    return apiService.getShopCoupons(shopId);
  }
}
