/*
 * Lists the VIP levels for VipContract through the one GET endpoint in ApiService.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.VipContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.VIPJson;

import io.reactivex.Observable;

public class VipModel extends BaseModel implements VipContract.VipModel{

  private ApiService apiService;

  public VipModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
  }

  @Override
  public Observable<VIPJson> loadVip() {
    // As a GET with no parameters it sends no body, and the reply is parsed into VIPJson.
    return apiService.getVipList();
  }
}
