/*
 * Model for sign-up. checkMobileVerify checks a mobile number, sendVerifyCode asks for a code for
 * it, and signup submits mobile, password, code and device. All three go straight to CommService
 * and return BaseJson Observables, and any order between them is left to the caller.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.RegiestContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class RegiestModel extends BaseModel implements RegiestContract.Model {

  private CommService mCommService;

  public RegiestModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
  }

  @Override
  public Observable<BaseJson> checkMobileVerify(String mobile) {
    return mCommService.checkMobileVerify(mobile);
  }

  @Override
  public Observable<BaseJson> sendVerifyCode(String mobile) {
    return mCommService.sendVerifyCode(mobile);
  }

  @Override
  public Observable<BaseJson> signup(String mobile, String password, String code, String device) {
    // Returns a generic BaseJson rather than a UserLoginJson, and this model stores nothing
    // locally after registering.
    return mCommService.signup(mobile, password, code, device);
  }
}
