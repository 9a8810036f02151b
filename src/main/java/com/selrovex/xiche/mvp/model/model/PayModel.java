/*
 * Model for the payment flow, where each method forwards to CommService and returns its Observable
 * unchanged. createOrder turns a goods id into an order. usesCoupon takes an order id and a bonus
 * id, and getUserCouponList lists the user's coupons. getUserInfo fetches the account. preparedPay
 * prepares payment from an order plus a code, and preparedVIPPay does so from a grade plus a code.
 * No order between these calls is enforced here, so sequencing is up to the caller.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.PayContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.PaymentJson;
import com.selrovex.xiche.mvp.model.entity.UseCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.VIPPaymentJson;

import io.reactivex.Observable;

public class PayModel extends BaseModel implements PayContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public PayModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<UseCouponJson> usesCoupon(String order_id, String bonus_id) {
    return mCommService.usesCoupon(order_id, bonus_id);
  }

  @Override
  public Observable<UserCouponJson> getUserCouponList() {
    // The contract name and the service name differ: coupons are fetched by CommService.bonus, and
    // usesCoupon's second argument is likewise called bonus_id.
    return mCommService.bonus();
  }

  @Override
  public Observable<UserInfoJson> getUserInfo() {
    return mCommService.getUserInfo();
  }

  @Override
  public Observable<CreateOrderJson> createOrder(String goods_id) {
    return mCommService.createOrder(goods_id);
  }

  @Override
  public Observable<PaymentJson> preparedPay(String order, String code) {
    return mCommService.preparedPay(order, code);
  }

  @Override
  public Observable<VIPPaymentJson> preparedVIPPay(String grade, String code) {
    // Takes a grade where preparedPay takes an order, so this path does not use an order from
    // createOrder.
    return mCommService.preparedVIPPay(grade, code);
  }
}
