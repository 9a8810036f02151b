/*
 * Feeds the user center from three independent endpoints: profile, gifts and coupons. Each load
 * returns its own Observable. They share only the ApiService, so callers may subscribe to them in
 * any order or in parallel.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserCenterContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;

import io.reactivex.Observable;

public class UserModel extends BaseModel implements UserCenterContract.UserCenterModel{

  private ApiService apiService;

  public UserModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
  }

  @Override
  public Observable<UserInfoJson> loadUserInfo() {
    // Posts with an empty body, and the reply is parsed into UserInfoJson.
    return apiService.getUserProfile();
  }

  @Override
  public Observable<UserLiBaoJson> loadUserLiBao() {
    // Same request as GiftModel.loadUserLiBao.
    return apiService.getGiftIndex();
  }

  @Override
  public Observable<UserCouponJson> loadUserCoupon() {
    // Same request as UserCouponModel.loadUserCoupon.
    return apiService.getUserCoupons();
  }
}
