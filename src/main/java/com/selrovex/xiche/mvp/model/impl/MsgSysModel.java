/*
 * Requests the system-message list for MsgSysContract by posting a type value to
 * ecapi.message.list and returning the Observable, parsed as MsgSysJson.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.MsgSysContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.MsgSysJson;

import io.reactivex.Observable;

/**
 * 系统消息模型
 */
public class MsgSysModel extends BaseModel implements MsgSysContract.MsgSysModel {
  private ApiService apiService;
  private UserDBService userDBService;

  public MsgSysModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public Observable<MsgSysJson> loadMsgSys(String type) {
    // MsgActModel uses this same path and field. The type value alone decides which list is asked
    // for, and MsgSysJson only sets how the reply is read.
    return apiService.getSysMessages(type);
  }
}
