/*
 * Model for a coupon center listing. getCouponCenterList fetches the coupons offered for a shop
 * id, and addCoupon claims one by its type id. Both are forwarded unchanged to CommService and
 * returned as Observables. The services are obtained from the repository manager once, in the
 * constructor.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.CouponCenterDPContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;

import io.reactivex.Observable;

public class CouponCenterDPModel extends BaseModel implements CouponCenterDPContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public CouponCenterDPModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<BaseJson> addCoupon(String type_id) {
    // The coupon is named by its type id, and the call returns only the generic BaseJson. Any
    // updated list must therefore be fetched again through getCouponCenterList.
    return mCommService.addCoupon(type_id);
  }

  @Override
  public Observable<CouponCenterJson> getCouponCenterList(String shop_id) {
    return mCommService.getCouponCenterList(shop_id);
  }
}
