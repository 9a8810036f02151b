/*
 * Implements ActionSubmitContract by querying ecapi.scan.status with one form value and returning
 * the BaseJson Observable. The ApiService and UserDBService come from the repository manager.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.ActionSubmitContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class ScanStatusModel extends BaseModel implements ActionSubmitContract.ActionSubmitModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public ScanStatusModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public Observable<BaseJson> submitAction(String deviceId) {
    // The deviceId argument is posted under the field name userid. Each call sends a single
    // request, and this class does no polling.
    return apiService.getScanStatus(deviceId);
  }
}
