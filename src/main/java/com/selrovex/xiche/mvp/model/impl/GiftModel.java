/*
 * Fetches the user's gift data for UserLiBaoContract by posting to ecapi.gift.index with no fields
 * and returning the Observable. The ApiService and UserDBService come from the repository manager
 * at construction.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserLiBaoContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;

import io.reactivex.Observable;

public class GiftModel extends BaseModel implements UserLiBaoContract.UserLiBaoModel {

  private ApiService apiService;
  private UserDBService userDBService;

  public GiftModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override
  public Observable<UserLiBaoJson> loadUserLiBao() {
    // UserModel.loadUserLiBao issues this same request, so both screens see the same endpoint.
    return apiService.getGiftIndex();
  }
}
