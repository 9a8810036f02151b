package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
import com.selrovex.xiche.mvp.contract.UserCouponContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;

import io.reactivex.Observable;

/**
 * Loads the user's coupons from ecapi.bonus.list without shop_id. getShopUserCoupons is the
 * variant for one shop.
 */
public class UserCouponModel extends BaseModel implements UserCouponContract.UserCouponModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public UserCouponModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
    userDBService = repositoryManager.getDbService(UserDBService.class);
  }

  @Override
  public Observable<UserCouponJson> loadUserCoupon() {
    return apiService.getUserCoupons();
  }
}
