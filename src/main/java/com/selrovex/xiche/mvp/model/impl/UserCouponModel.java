/*
 * Loads the current user's coupons for UserCouponContract by posting to ecapi.bonus.list with no
 * fields and returning the Observable.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserCouponContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;

import io.reactivex.Observable;

public class UserCouponModel extends BaseModel implements UserCouponContract.UserCouponModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public UserCouponModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<UserCouponJson> loadUserCoupon() {
    // UserModel.loadUserCoupon makes this identical call, whereas getShopUserCoupons would add a
    // shop_id field.
    return apiService.getUserCoupons();
  }
}
