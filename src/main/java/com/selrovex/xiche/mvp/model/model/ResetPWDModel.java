/*
 * Model for resetting a password. sendVerifyCode requests a code for a mobile number, and resetPWD
 * submits mobile, code and new password to CommService; both return BaseJson Observables.
 * exitLogin runs UserDBService.exitLogin synchronously and returns its long result.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.ResetPWDContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class ResetPWDModel extends BaseModel implements ResetPWDContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public ResetPWDModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<BaseJson> resetPWD(String mobile, String code, String password) {
    // Argument order here is mobile, code, then password, unlike signup, which takes password
    // before code.
    return mCommService.resetPWD(mobile, code, password);
  }

  @Override
  public Observable<BaseJson> sendVerifyCode(String mobile) {
    return mCommService.sendVerifyCode(mobile);
  }

  @Override
  public long exitLogin() {
    return mUserDBService.exitLogin();
  }
}
