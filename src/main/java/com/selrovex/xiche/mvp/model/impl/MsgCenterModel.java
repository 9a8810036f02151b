/*
 * Fetches the message-center summary for MsgCenterContract from ecapi.message.index and returns
 * the Observable. The constructor pulls an ApiService and a UserDBService from the repository
 * manager.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.MsgCenterContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.MsgCenterJson;

import io.reactivex.Observable;

/**
 * 消息中心模型
 */
public class MsgCenterModel extends BaseModel implements MsgCenterContract.MsgCenterModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public MsgCenterModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public Observable<MsgCenterJson> loadMsgCenter() {
    // The POST carries no fields, so the body is empty and the reply is parsed into MsgCenterJson.
    return apiService.getMessageCenter();
  }
}
