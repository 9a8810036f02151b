/*
 * Backs password login for LoginContract. login sends the credentials to ecapi.auth.signin,
 * saveUser stores the returned UserLoginJson through UserDBService, and getUserId reads the stored
 * user back. LoginModel handles its stored data the same way.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.LoginContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public class PasswordLoginModel extends BaseModel implements LoginContract.LoginModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public PasswordLoginModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public long saveUser(UserLoginJson userLogin) {
    // Nothing is stored by login itself, so the UserLoginJson it emits must be passed here for
    // getUserId to see it.
    return userDBService.saveOrUpdateUserLoginData(userLogin);
  }

  @Override public Observable<UserLoginJson> login(String mobile, String password, String deviceId) {
    // mobile is sent as the username form field and deviceId as device.
    return apiService.signInByPassword(mobile, password, deviceId);
  }

  /**
   * The id of the stored login user, 0 when nobody is logged in; no network call.
   */
  @Override public long getUserId() {
    UserLoginJson user = userDBService.getCurrLoginUser();
    // getUser() is dereferenced without a check, so a stored record is expected to hold its user
    // object.
    return user == null ? 0 : user.getUser().getId();
  }
}
