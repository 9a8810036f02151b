/*
 * Model for submitting feedback. fanKui sends a title and content through CommService and returns
 * the BaseJson Observable, and only the network service takes part in that call.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.FanKuiContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class FanKuiModel extends BaseModel implements FanKuiContract.Model {

  private CommService mCommService;
  private UserDBService mUserDBService;

  public FanKuiModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    this.mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<BaseJson> fanKui(String title, String content) {
    // No validation happens here; checks for empty title or content belong to the caller before
    // this is invoked.
    return mCommService.fanKui(title, content);
  }
}
