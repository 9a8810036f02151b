/*
 * Backs SMS-code login. sendSmsCode asks the server to text a code, smsLogin exchanges phone and
 * code for a UserLoginJson, and saveUser stores that reply through UserDBService. smsLogin only
 * returns the server reply: nothing is written locally until the emitted UserLoginJson is passed
 * to saveUser, and getUserId reads from the same database service.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.SmsLoginContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements SmsLoginContract.SmsLoginModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public LoginModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public long saveUser(UserLoginJson userLogin) {
    // Returns whatever saveOrUpdateUserLoginData returns, and runs on the calling thread because
    // it is not wrapped in an Observable.
    return userDBService.saveOrUpdateUserLoginData(userLogin);
  }

  @Override public Observable<BaseJson> sendSmsCode(String phone) {
    return apiService.sendSmsCode(phone);
  }

  /**
   * The imei argument is sent as the device form field alongside mobile and code.
   */
  @Override public Observable<UserLoginJson> smsLogin(String phone, String smsCode, String imei) {
    return apiService.signInByMobile(phone, smsCode, imei);
  }

  /**
   * The id of the stored login user, 0 when nobody is logged in. This makes no network call.
   */
  @Override public long getUserId() {
    UserLoginJson user = userDBService.getCurrLoginUser();
    // A stored record is expected to hold its user object, since getUser() is dereferenced without
    // a check.
    return user == null ? 0 : user.getUser().getId();
  }
}
