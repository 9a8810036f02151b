/*
 * Model for logging in with a verification code. sendVerifyCode requests a code for a mobile
 * number, and signinDX exchanges username, code and device for a UserLoginJson. saveLoginInfo
 * passes such a result to UserDBService.saveOrUpdateUserLoginData, and exitLogin delegates to
 * UserDBService.exitLogin. The network calls return Observables, while both database calls run
 * when invoked and return the service's long result.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.LoginDXContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public class LoginDXModel extends BaseModel implements LoginDXContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public LoginDXModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public long exitLogin() {
    return mUserDBService.exitLogin();
  }

  @Override
  public Observable<UserLoginJson> signinDX(String username, String code, String device) {
    return mCommService.signinDX(username, code, device);
  }

  @Override
  public Observable<BaseJson> sendVerifyCode(String mobile) {
    return mCommService.sendVerifyCode(mobile);
  }

  @Override
  public long saveLoginInfo(UserLoginJson userLoginBean) {
    // Takes the entity emitted by signinDX. It runs on the calling thread, so the caller decides
    // whether the database write happens off the main thread.
    return mUserDBService.saveOrUpdateUserLoginData(userLoginBean);
  }
}
