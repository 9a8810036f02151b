package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
import com.selrovex.xiche.mvp.contract.CouponCenterContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;

import io.reactivex.Observable;

public class CouponRedeemModel extends BaseModel implements CouponCenterContract.CouponCenterModel {

  private ApiService apiService;
  private UserDBService userDBService;

  public CouponRedeemModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
    userDBService = repositoryManager.getDbService(UserDBService.class);
  }

  @Override
  public Observable<BaseJson> claimCoupon(String typeId) {
    return apiService.addBonus(typeId);
  }

  @Override
  public Observable<CouponCenterJson> loadCouponCenter(String uid) {
    return apiService.getCouponCenter();
  }
}
