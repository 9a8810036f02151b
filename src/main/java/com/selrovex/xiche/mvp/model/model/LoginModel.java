/*
 * Model for password login. signin sends username, password and device to CommService and emits a
 * UserLoginJson. saveLoginInfo hands such a result to UserDBService.saveOrUpdateUserLoginData, and
 * exitLogin delegates to UserDBService.exitLogin. The network request is deferred until the
 * Observable is subscribed, while both database calls execute immediately.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.LoginContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public LoginModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public long exitLogin() {
    return mUserDBService.exitLogin();
  }

  @Override
  public Observable<UserLoginJson> signin(String username, String password, String device) {
    return mCommService.signin(username, password, device);
  }

  @Override
  public long saveLoginInfo(UserLoginJson userLoginBean) {
    // Expects the entity emitted by signin; the write happens synchronously on whichever thread
    // calls this.
    return mUserDBService.saveOrUpdateUserLoginData(userLoginBean);
  }
}
