package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
import com.selrovex.xiche.mvp.contract.UserLiBaoContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;

import io.reactivex.Observable;

/**
 * Gift model. It makes the same ecapi.gift.index request as UserModel.loadUserLiBao, so both get
 * the same UserLiBaoJson shape.
 */
public class GiftModel extends BaseModel implements UserLiBaoContract.UserLiBaoModel {

  private ApiService apiService;
  private UserDBService userDBService;

  public GiftModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
    userDBService = repositoryManager.getDbService(UserDBService.class);
  }

  @Override
  public Observable<UserLiBaoJson> loadUserLiBao() {
    return apiService.getGiftIndex();
  }
}
