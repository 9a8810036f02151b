/*
 * Model for submitting an order review as a multipart request. orderComment passes text fields as
 * a map of named RequestBody values and files as a list of MultipartBody.Part to CommService,
 * returning a BaseJson Observable.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.PingJiaContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PingJiaModel extends BaseModel implements PingJiaContract.Model {

  private CommService mCommService;

  public PingJiaModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    this.mCommService = repositoryManager.obtainRetrofitService(CommService.class);
  }

  @Override
  public Observable<BaseJson> orderComment(
      Map<String, RequestBody> partMap, List<MultipartBody.Part> parts) {
    // Both collections are used exactly as the caller built them, so part names and content types
    // are set before this call.
    return mCommService.orderComment(partMap, parts);
  }
}
