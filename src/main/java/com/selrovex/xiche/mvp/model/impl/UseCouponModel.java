/*
 * Implements FeedbackContract by posting a title and text to ecapi.feedback.post and returning the
 * Observable. The constructor obtains an ApiService and a UserDBService from the repository
 * manager.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.FeedbackContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class UseCouponModel extends BaseModel implements FeedbackContract.FeedbackModel {

  private ApiService apiService;
  private UserDBService userDBService;

  public UseCouponModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.obtainRetrofitService(ApiService.class);
    userDBService = repositoryManager.obtainDBService(UserDBService.class);
  }

  @Override public Observable<BaseJson> submitFeedback(String title, String comment) {
    // comment is sent as the content form field, and the reply carries only a BaseJson status.
    return apiService.sendFeedback(title, comment);
  }

}
