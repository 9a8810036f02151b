/*
 * Requests the activity-message list for MsgActContract by posting a type value to
 * ecapi.message.list and returning the Observable, parsed as MsgActJson.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.MsgActContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.MsgActJson;

import io.reactivex.Observable;

/**
 * 活动信息模型
 */
public class MsgActModel extends BaseModel implements MsgActContract.MsgActModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public MsgActModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public Observable<MsgActJson> loadMsgAct(String type) {
    // MsgSysModel posts to the same path with the same type field. The two differ only in parsing
    // the reply as MsgActJson rather than MsgSysJson.
    return apiService.getActMessages(type);
  }
}
