/*
 * Supplies the launcher advert data for AdvLauncherContract by forwarding to the
 * ecapi.recommend.list endpoint. The constructor takes an ApiService and a UserDBService from the
 * repository manager, and loadAdvLauncher hands back the request's Observable.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.AdvLauncherContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.AdvLauncherJson;

import io.reactivex.Observable;

public class AdvLauncherModel extends BaseModel implements AdvLauncherContract.AdvLauncherModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public AdvLauncherModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    // The Retrofit service is fetched once here and reused for every later call.
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<AdvLauncherJson> loadAdvLauncher() {
    // Returns the Observable unchanged: no caching, threading or error mapping happens here, so
    // the caller subscribes and picks schedulers.
    return apiService.getAdvLauncher();
  }
}
