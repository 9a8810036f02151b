/*
 * Model for the payment result screen: getOrder forwards an order id to CommService and returns
 * the OrderGetJson Observable.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.PayResultContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.OrderGetJson;

import io.reactivex.Observable;

public class PayResultModel extends BaseModel implements PayResultContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public PayResultModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<OrderGetJson> getOrder(String order_id) {
    // Each subscription to the returned Observable issues a fresh request, so checking the order
    // again means subscribing again.
    return mCommService.getOrder(order_id);
  }
}
