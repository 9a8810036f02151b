package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
import com.selrovex.xiche.mvp.contract.ActionSubmitContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class ScanStatusModel extends BaseModel implements ActionSubmitContract.ActionSubmitModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public ScanStatusModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
    userDBService = repositoryManager.getDbService(UserDBService.class);
  }

  /**
   * deviceId is sent as the userid field of ecapi.scan.status. Each subscription sends exactly one
   * status query.
   */
  @Override public Observable<BaseJson> submitAction(String deviceId) {
    return apiService.getScanStatus(deviceId);
  }
}
