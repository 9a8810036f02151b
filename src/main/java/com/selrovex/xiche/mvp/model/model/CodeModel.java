/*
 * Model for gift-code scanning: giftCodeScan hands the given user id to CommService and returns
 * the resulting BaseJson Observable without transforming it.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.CodeContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class CodeModel extends BaseModel implements CodeContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public CodeModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    // Both services are obtained from the repository manager once, at construction, and kept for
    // the model's lifetime.
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<BaseJson> giftCodeScan(String userid) {
    return mCommService.giftCodeScan(userid);
  }
}
