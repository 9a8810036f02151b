/*
 * Implements ActionRequestContract by updating the profile nickname through
 * ecapi.user.profile.update and returning the Observable.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.ActionRequestContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class ProfileModel extends BaseModel implements ActionRequestContract.ActionRequestModel {
  private ApiService apiService;

  public ProfileModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
  }

  @Override
  public Observable<BaseJson> requestAction(String param) {
    // param becomes the nickname field, and sex always goes out as the empty literal from this
    // call.
    return apiService.updateProfile(param,"");
  }
}
