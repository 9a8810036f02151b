package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
import com.selrovex.xiche.mvp.contract.LoginContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public class PasswordLoginModel extends BaseModel implements LoginContract.LoginModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public PasswordLoginModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
    userDBService = repositoryManager.getDbService(UserDBService.class);
  }

  @Override public long saveUser(UserLoginJson userLogin) {
    return userDBService.saveOrUpdateUserLoginData(userLogin);
  }

  /**
   * mobile is sent as username and deviceId as device. Saving is not part of this call; the caller
   * has to pass the reply to saveUser.
   */
  @Override public Observable<UserLoginJson> login(String mobile, String password, String deviceId) {
    return apiService.signInByPassword(mobile, password, deviceId);
  }

  /**
   * Returns the result of userDBService.exitLogin, without a network call.
   */
  @Override public long getUserId() {
    return userDBService.exitLogin();
  }
}
