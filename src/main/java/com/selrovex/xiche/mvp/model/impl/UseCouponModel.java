package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.model.BaseModel;
import com.selrovex.xiche.mvp.contract.FeedbackContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * Backs the feedback contract by posting to ecapi.feedback.post.
 */
public class UseCouponModel extends BaseModel implements FeedbackContract.FeedbackModel {

  private ApiService apiService;
  private UserDBService userDBService;

  public UseCouponModel(RepositoryManager repositoryManager) {
    super(repositoryManager);
    apiService = repositoryManager.getService(ApiService.class);
    userDBService = repositoryManager.getDbService(UserDBService.class);
  }

  /**
   * comment is sent as the content field. A null title or comment drops that field from the form.
   */
  @Override public Observable<BaseJson> submitFeedback(String title, String comment) {
    return apiService.sendFeedback(title, comment);
  }

}
