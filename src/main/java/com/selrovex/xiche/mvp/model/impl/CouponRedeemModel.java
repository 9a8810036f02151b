/*
 * Implements the model of CouponCenterContract with two independent calls. loadCouponCenter
 * fetches the listing from ecapi.bonus.index, and claimCoupon posts one coupon type id to
 * ecapi.bonus.add. Both return Retrofit Observables that send nothing until subscribed.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.CouponCenterContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;

import io.reactivex.Observable;

public class CouponRedeemModel extends BaseModel implements CouponCenterContract.CouponCenterModel {

  private ApiService apiService;
  private UserDBService userDBService;

  public CouponRedeemModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<BaseJson> claimCoupon(String typeId) {
    // typeId goes out as the type_id form field, and the reply is only a BaseJson status.
    return apiService.addBonus(typeId);
  }

  @Override
  public Observable<CouponCenterJson> loadCouponCenter(String uid) {
    // Calls the argument-free getCouponCenter rather than getShopCoupons, so no shop_id field is
    // sent and the POST body is empty.
    return apiService.getCouponCenter();
  }
}
